/*
 * Stores configuration entries in a file at a fixed path using a chosen character encoding, UTF-8
 * by default. load and save open a reader or writer on the file, pass it to the inherited
 * load(Reader) or save(Writer), then close it; errors are logged, not thrown. The root-element
 * hooks are overridden so the category, author, create-date and version attributes move between
 * the root element and the configuration metadata. When reading, category comes from the first
 * message-definition element if there is one.
 */
package com.peldelia.btp.spi.core.runtime.cfg.xml;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;
import com.peldelia.btp.api.core.runtime.RuntimeConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlFileConfiguration extends AbstractXmlConfiguration {

	private static final long serialVersionUID = 3051889305056325758L;
	private static final ILogger logger = LoggerFactory.getLogger(XmlFileConfiguration.class);
	/**
	 * 配置文件路径
	 */
	private String location = null;
	/**
	 * 配置文件编码，默认是utf-8
	 */
	private String encoding = "UTF-8";

	/**
	 * 构造函数
	 * 
	 * @param location
	 *            location
	 * @param entryHandlerRegistry
	 *            entryHandlerRegistry
	 */
	public XmlFileConfiguration(String location, IXmlEntryHandlerRegistry entryHandlerRegistry) {
		// Passing a null encoding leaves the field at its UTF-8 default.
		this(location, null, entryHandlerRegistry);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param location
	 *            location
	 * @param entryHandler
	 *            entryHandler
	 */
	public XmlFileConfiguration(String location, IXmlEntryHandler entryHandler) {
		this(location, null, entryHandler);
	}

	/**
	 * 构造函数
	 * 
	 * @param location
	 *            文件路径
	 * @param encoding
	 *            文件编码
	 * @param entryHandlerRegistry
	 *            entryHandlerRegistry
	 */
	public XmlFileConfiguration(String location, String encoding,
			IXmlEntryHandlerRegistry entryHandlerRegistry) {
		super(entryHandlerRegistry);
		if (location == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "location" });
		}
		this.location = location;
		// Only a non-null encoding replaces the default; the name is not checked until a reader or
		// writer is opened.
		if (encoding != null) {
			this.encoding = encoding;
		}
	}
	
	/**
	 * 构造函数
	 * 
	 * @param location
	 *            文件路径
	 * @param encoding
	 *            文件编码
	 * @param entryHandler
	 *            entryHandler
	 */
	public XmlFileConfiguration(String location, String encoding,
			IXmlEntryHandler entryHandler) {
		super(entryHandler);
		if (location == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "location" });
		}
		this.location = location;
		if (encoding != null) {
			this.encoding = encoding;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.AbstractConfiguration#load()
	 */
	public void load() {
		// Every failure, including a missing file, an unsupported encoding or a parse error, is
		// logged and swallowed, so callers cannot tell from this method whether loading succeeded.
		Reader reader = null;
		try {
			reader = openReader(location);
			this.load(reader);
		} catch (Throwable e) {
			logger.error("Load config ''{0}'' error.", new String[]{toString()}, e);
		} finally {
			if (reader != null) {
				try {
					// The reader is closed here whether or not loading succeeded; a close failure
					// is only logged.
					reader.close();
				} catch (IOException e) {
					logger.error("Close reader ''{0}'' error.", new String[]{toString()}, e);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.AbstractConfiguration#save()
	 */
	public void save() {
		// As with load, any error is logged and not rethrown.
		Writer writer = null;
		try {
			writer = openWriter(location);
			this.save(writer);
		} catch (Throwable t) {
			logger.error("Save config ''{0}'' error.", new String[] { toString() }, t);
		} finally {
			if (writer != null) {
				try {
					// Closing here also releases the file stream, since doInSave only flushes the
					// writer.
					writer.close();
				} catch (IOException e) {
					logger.error("Close writer of ''{0}'' error.", new String[] { toString() }, e);
				}
			}
		}
	}

	/**
	 * 返回文件Reader，子类可覆盖此方法。
	 * 
	 * @param location
	 *            location
	 * @return 文件Reader
	 */
	protected Reader openReader(String location) throws Throwable {
		// Location is treated as a file-system path and decoded with the configured encoding.
		return new InputStreamReader(new FileInputStream(location), this.encoding);
	}

	/**
	 * 返回文件Writer，子类可覆盖此方法。
	 * 
	 * @param location
	 *            location
	 * @return 文件Writer
	 */
	protected Writer openWriter(String location) throws Throwable {
		File file = new File(location);
		// A missing file is created first, making missing parent directories when needed; for a
		// bare name such as cfg.xml, getParentFile is null and no directory is made.
		if (!file.exists()) {
			// 相对路径下可能没有父目录
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			file.createNewFile();
		}
		// FileOutputStream without append truncates an existing file, so each save replaces the
		// whole file.
		return new OutputStreamWriter(new FileOutputStream(location), this.encoding);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.AbstractConfiguration#toString()
	 */
	public String toString() {
		// Used in every log message of this class to identify the file.
		return "Location: " + location + ", Encoding: " + encoding;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.AbstractXmlConfiguration#createEntriesRootElement(java.util.LinkedHashMap)
	 */
	protected Element createEntriesRootElement(LinkedHashMap<String, Serializable> entries) {
		// Adds the four metadata values as attributes on the base root element, so a file that was
		// loaded and then saved keeps these attributes.
		Element rootElt = super.createEntriesRootElement(entries);

		// 消息类型
		String type = getMetadata(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CATEGORY);
		rootElt.setAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CATEGORY, type);

		// 作者
		String author = getMetadata(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_AUTHOR);
		rootElt.setAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_AUTHOR, author);

		// 创建日期
		String createDate = getMetadata(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CREATE_DATE);
		rootElt.setAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CREATE_DATE, createDate);

		// 版本
		String version = getMetadata(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_VERSION);
		rootElt.setAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_VERSION, version);

		return rootElt;
	}

	/* (non-Javadoc)
	 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.AbstractXmlConfiguration#getEntriesRootElement(java.io.Reader)
	 */
	protected Element getEntriesRootElement(Reader reader) {
		// doInLoad calls this before reading any entry, so the metadata is already set when
		// handlers run.
		Element rootElt = super.getEntriesRootElement(reader);

		// 元数据
		Properties metadatas = new Properties();

		// 消息类型
		String type = "";//$NON-NLS-1$

		// getElementsByTagName matches by tag name at any depth in document order, so item(0) is
		// the first message-definition anywhere under the root; NodeList.item returns null when
		// there is none.
		NodeList msgDef = rootElt.getElementsByTagName("message-definition");//$NON-NLS-1$
		if (msgDef != null) {
			Element element = (Element) msgDef.item(0);
			if (null != element) {
				// This branch ignores the root category: with root category="A" and a first
				// message-definition with category="B" the type is "B", and with no category on
				// that element it is the empty string.
				type = element.getAttribute("category");//$NON-NLS-1$
			} else {
				type = rootElt.getAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CATEGORY);
			}
		} else {
			type = rootElt.getAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CATEGORY);
		}
		metadatas.setProperty(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CATEGORY, type);

		// 作者
		String author = rootElt.getAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_AUTHOR);
		metadatas.setProperty(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_AUTHOR, author);

		// 创建日期
		String createDate = rootElt.getAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CREATE_DATE);
		metadatas.setProperty(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_CREATE_DATE, createDate);

		// 版本
		String version = rootElt.getAttribute(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_VERSION);
		metadatas.setProperty(RuntimeConstants.BTP_CONFIGURATION_ROOT_ATTR_VERSION, version);

		// The four values read above are passed to setMetadatas together after every attribute has
		// been read.
		this.setMetadatas(metadatas);

		return rootElt;
	}

	/**
	 * 返回encoding
	 * 
	 * @return encoding
	 */
	public String getEncoding() {
		return this.encoding;
	}

	/**
	 * 返回文件路径
	 * 
	 * @return 文件路径
	 */
	public String getLocation() {
		return location;
	}
}
