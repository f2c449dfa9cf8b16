/*
 * Converts between a map of configuration entries and an XML document by passing each element or
 * entry to a pluggable handler, chosen by element QName when reading and by entry class when
 * writing. doInLoad parses the reader into a DOM, validating it when a schema is set, and hands
 * every element child of the root to a DefaultReadContext. doInSave builds a fresh root, writes
 * each entry through a DefaultWriteContext and serializes the document with indentation. Both
 * contexts keep stacks of parents so handlers can recurse through read or write and ask for their
 * enclosing entry. Subclasses override getEntriesRootElement and createEntriesRootElement to
 * handle root attributes.
 */
package com.peldelia.btp.spi.core.runtime.cfg.xml;

import com.eos.system.utility.StringUtil;
import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;
import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.api.core.runtime.cfg.IConfiguration;
import com.peldelia.btp.spi.core.runtime.cfg.AbstractConfiguration;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IReadContext;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IWriteContext;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public abstract class AbstractXmlConfiguration extends AbstractConfiguration {
	
	/**
	 * 实体处理器注册表
	 */
	private IXmlEntryHandlerRegistry entryHandlerRegistry = null;
	/**
	 * Schema applied to each parsed document; while it is null, getEntriesRootElement skips
	 * validation entirely.
	 */
	private Schema schema;
	
	private static ILogger logger = LoggerFactory.getLogger(AbstractXmlConfiguration.class);

	/**
	 * 构造函数
	 * 
	 * @param entryHandlerRegistry
	 *            实体处理器注册表
	 */
	protected AbstractXmlConfiguration(IXmlEntryHandlerRegistry entryHandlerRegistry) {
		// A null registry is rejected up front, so every later lookup in the read and write
		// contexts can assume a registry exists.
		if (entryHandlerRegistry == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entryHandlerRegistry" });
		}
		this.entryHandlerRegistry = entryHandlerRegistry;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param entryHandler
	 *            实体处理器
	 */
	protected AbstractXmlConfiguration(IXmlEntryHandler entryHandler) {
		if (entryHandler == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entryHandler" });
		}
		// A single handler is wrapped in a new DefaultXmlEntryHandlerRegistry, so this
		// configuration recognizes only that handler's element QName and entry class.
		this.entryHandlerRegistry = new DefaultXmlEntryHandlerRegistry();
		this.entryHandlerRegistry.addHandler(entryHandler);
	}

	/**
	 * 返回实体处理器注册表。子类实现时，可调用本方法，获取实体处理器注册表。
	 * 
	 * @return 实体处理器注册表
	 */
	protected IXmlEntryHandlerRegistry getEntryHandlerRegistry() {
		return entryHandlerRegistry;
	}
	
	/**
	 * 返回校验该xml配置文件的XML Schema
	 * 
	 * @return 校验该xml配置文件的XML Schema
	 */
	public Schema getSchema() {
		return schema;
	}

	/**
	 * 设置校验该xml配置文件的XML Schema
	 * 
	 * @param schema
	 *            校验该xml配置文件的XML Schema
	 */
	public void setSchema(Schema schema) {
		this.schema = schema;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.AbstractConfiguration#doInLoad(java.io.Reader)
	 */
	protected LinkedHashMap<String, Serializable> doInLoad(Reader reader) {
		// A new context per load means the entry map starts empty; it collects only the top-level
		// entries read below.
		DefaultReadContext readContext = new DefaultReadContext(this, entryHandlerRegistry);

		// 解析文件中的元素
		Element rootElement = getEntriesRootElement(reader);
		// Only direct children of the root are visited; deeper elements are reached only if a
		// handler calls readContext.read on them itself.
		NodeList entryNodeList = rootElement.getChildNodes();
		for (int i = 0; i < entryNodeList.getLength(); i++) {
			Node node = entryNodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element entryElt = (Element) node;
				// A failure for one entry, such as an unknown QName, a duplicate id or a handler
				// exception, is logged and loading continues with the next sibling. That entry is
				// then absent from the result, while entries read before and after it are kept.
				try {
					readContext.read(entryElt, IReadContext.ROOT_ENTRY);
				} catch (Throwable e) {
					logger.error("Load '" + toString() + "' error.", e);
				}
			}
		}

		// The map keeps document order because entries are inserted as the root's children are
		// visited.
		return readContext.getEntries();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.AbstractConfiguration#doInSave(java.io.Writer,
	 *      java.util.LinkedHashMap)
	 */
	protected void doInSave(Writer writer, LinkedHashMap<String, Serializable> entries) {
		// The write context is created before the root so it can be shared by all top-level writes
		// and any nested writes the handlers make.
		DefaultWriteContext writeContext = new DefaultWriteContext(this, entryHandlerRegistry);

		Element rootElement = createEntriesRootElement(entries);
		Collection<Serializable> entrySet = entries.values();
		// Entries are written in the map's insertion order. Unlike loading, an exception from
		// write is not caught here, so one bad entry aborts the whole save.
		for (Serializable entry : entrySet) {
			writeContext.write(entry, IWriteContext.ROOT_ENTRY, rootElement);
		}

		try {
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			// Asks the transformer factory to indent nested elements by 2 spaces; the INDENT
			// output property below turns indentation on.
			transformerFactory.setAttribute("indent-number", 2);
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(rootElement.getOwnerDocument()), new StreamResult(writer));
			// The writer is flushed but not closed; closing stays with whoever opened it.
			writer.flush();
		} catch (Throwable e) {
			throw new BTPRuntimeException(ExceptionCodes.SAVE_CONFIGURATION_ERROR,
					new Object[] { this }, e);
		}
	}

	/**
	 * 从Reader中获取xml文档root element。
	 * 
	 * @param reader
	 *            Reader
	 * @return root element
	 */
	protected Element getEntriesRootElement(Reader reader) {
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is required because getQName builds handler keys from
			// getNamespaceURI and getLocalName, which DOM leaves null for elements parsed without
			// namespace support.
			docBuilderFactory.setNamespaceAware(true);
			// 禁止解析外部实体
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// With both external entity features off, entity declarations that point outside the
			// document are not fetched or expanded during parsing.
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(new InputSource(reader));
			// 校验xml
			if(schema != null){
				Validator validator = schema.newValidator();
				// A validation error throws and is wrapped below as a load error, so the whole
				// load fails and no entry is read.
				validator.validate(new DOMSource(doc));
			}
			return doc.getDocumentElement();
		} catch (Throwable e) {
			throw new BTPRuntimeException(ExceptionCodes.LOAD_CONFIGURATION_ERROR,
					new Object[] { this }, e);
		}
	}

	/**
	 * 根据entries创建xml文档root element。
	 * 
	 * @param entries
	 *            entries
	 * @return root element
	 */
	protected Element createEntriesRootElement(LinkedHashMap<String, Serializable> entries) {
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setNamespaceAware(true);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			// The root always takes the platform configuration namespace and element name,
			// whatever the entries map holds; entries is passed only so overrides can use it.
			Element rootElt = doc.createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE,
					RuntimeConstants.BTP_CONFIGURATION_ROOT_ELEMENT_NAME);
			doc.appendChild(rootElt);
			return rootElt;
		} catch (Throwable e) {
			throw new BTPRuntimeException(ExceptionCodes.SAVE_CONFIGURATION_ERROR,
					new Object[] { this }, e);
		}
	}

	/**
	 * 默认的读取上下文
	 */
	protected static class DefaultReadContext implements IReadContext {
		/**
		 * Stack of parentEntry arguments of the read calls in progress; its top is what
		 * getParentEntry returns to the handler running now.
		 */
		private Stack<Serializable> entryStack = new Stack<Serializable>();
		private LinkedHashMap<String, Serializable> entries = new LinkedHashMap<String, Serializable>();
		private IXmlEntryHandlerRegistry entryHandlerRegistry = null;
		private IConfiguration configuration = null;

		/**
		 * 构造函数
		 * 
		 * @param configuration
		 *            配置信息
		 * @param entryHandlerRegistry
		 *            实体处理器注册表
		 */
		public DefaultReadContext(IConfiguration configuration, IXmlEntryHandlerRegistry entryHandlerRegistry) {
			super();
			this.configuration = configuration;
			this.entryHandlerRegistry = entryHandlerRegistry;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IReadContext#read(org.w3c.dom.Element,
		 *      java.io.Serializable)
		 */
		public Serializable read(Element element, Serializable parentEntry) {
			// The parent is pushed before the handler runs so nested read calls and getParentEntry
			// see the right parent at each depth.
			entryStack.push(parentEntry);
			try {
				// 获取qName
				QName qname = getQName(element);

                // 获取实体处理器
                IXmlEntryHandler entryHandler = this.entryHandlerRegistry.getHandler(qname);
                if (entryHandler == null) {
                    throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_XML_ENTRY_HANDLER,
                            new String[] { "QName: " + qname });
                }

				// 读取实体
				Serializable entry = entryHandler.readFrom(element, this);
				// Identity comparison: only elements read with the ROOT_ENTRY marker are stored
				// under an id, while nested entries are only returned to the calling handler. For
				// example, if the second top-level element generates id "a" again, it throws here,
				// doInLoad logs it, and the first "a" stays in the map.
				if (ROOT_ENTRY == parentEntry) {
					String id = entryHandler.generateId(entry);
					if (entries.containsKey(id)) {
						throw new BTPRuntimeException(ExceptionCodes.DUPLICATED_CONFIGURATION_ENTRY,
								new String[] { id, entries.get(id).toString(), entry.toString() });
					}
					entries.put(id, entry);
				}
				return entry;
			} finally {
				// Popping in finally keeps the stack balanced when a handler throws; the context
				// is reused for every root child, so a leftover entry would give later handlers
				// the wrong parent.
				entryStack.pop();
			}
		}

		/**
		 * 从配置文件中获取元素的xml qname。
		 * 
		 * @param element
		 *            xml 元素
		 * @return xml qname
		 */
		private QName getQName(Element element) {
			// DOM getAttribute returns an empty string, not null, when the attribute is missing.
			String category = element.getAttribute("category");//$NON-NLS-1$
			boolean isMsgDef = isMessageDefinition(element); // 消息定义
			String name;
			if(isMsgDef){
				// A message-definition element is keyed by its category, so category="x" in
				// namespace N looks up the handler for QName(N, "x"); when
				// StringUtil.isNullOrBlank reports the category blank, the local name
				// message-definition is used instead.
				name = StringUtil.isNullOrBlank(category) ? element.getLocalName() : category;
			} else {
				name = element.getLocalName();
			}
			return new QName(element.getNamespaceURI(), name);
		}
		

		private boolean isMessageDefinition(Element element){
			return element.getLocalName().equals("message-definition");
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IReadContext#getParentEntry()
		 */
		public Serializable getParentEntry() {
			// Outside any read call the stack is empty, and Stack.peek then throws
			// EmptyStackException.
			return entryStack.peek();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IReadContext#getConfiguration()
		 */
		public IConfiguration getConfiguration() {
			return this.configuration;
		}

		/**
		 * 返回读取到的所有实体
		 * 
		 * @return 所有实体
		 */
		public LinkedHashMap<String, Serializable> getEntries() {
			return this.entries;
		}
	}

	/**
	 * 默认的写入上下文
	 */
	protected static class DefaultWriteContext implements IWriteContext {
		/**
		 * Both stacks are pushed and popped together in write, so their tops always belong to the
		 * same write call.
		 */
		private Stack<Serializable> entryStack = new Stack<Serializable>();
		private Stack<Element> elementStack = new Stack<Element>();
		private IXmlEntryHandlerRegistry entryHandlerRegistry = null;
		private IConfiguration configuration = null;

		/**
		 * 构造函数
		 * 
		 * @param configuration
		 *            配置信息
		 * @param entryHandlerRegistry
		 *            实体处理器注册表
		 */
		public DefaultWriteContext(IConfiguration configuration, IXmlEntryHandlerRegistry entryHandlerRegistry) {
			super();
			this.configuration = configuration;
			this.entryHandlerRegistry = entryHandlerRegistry;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IWriteContext#write(java.io.Serializable,
		 *      java.io.Serializable, org.w3c.dom.Element)
		 */
		public Element write(Serializable entry, Serializable parentEntry, Element parentElement) {
			entryStack.push(parentEntry);
			// The parent element is pushed so writeTo can reach its owner document through
			// getParentElement; DOM appendChild rejects an element created in another document.
			elementStack.push(parentElement);
			try {
				// 获取实体处理器
				IXmlEntryHandler entryHandler = this.entryHandlerRegistry.getHandler(entry);
				if (entryHandler == null) {
					throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_XML_ENTRY_HANDLER,
							new String[] { "Entry: " + entry });
				}

				// 创建xml元素
				Element entryElement = entryHandler.writeTo(entry, this);

				// 将创建的元素添加到parent element 中
				parentElement.appendChild(entryElement);

				// The returned element is already attached to parentElement, so callers must not
				// append it again.
				return entryElement;
			} finally {
				entryStack.pop();
				elementStack.pop();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IWriteContext#getParentElement()
		 */
		public Element getParentElement() {
			return elementStack.peek();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IWriteContext#getParentEntry()
		 */
		public Serializable getParentEntry() {
			return entryStack.peek();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler.IWriteContext#getConfiguration()
		 */
		public IConfiguration getConfiguration() {
			return this.configuration;
		}
	}
}
