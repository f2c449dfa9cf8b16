package com.peldelia.btp.spi.core.runtime.cfg.xml;

import com.peldelia.btp.api.core.runtime.cfg.IConfiguration;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Converts one kind of entry between an XML element and an object. It is registered under
 * getElementQName for reading and under getEntryClass for writing.
 */
public interface IXmlEntryHandler extends Serializable {

	/**
	 * 从xml元素中读取实体。
	 * 
	 * @param element
	 *            xml元素
	 * @param readContext
	 *            读取上下文
	 * @return 读取出的实体。如果无法读取，或读取不合法等情形，请抛出BTPRuntimeException。
	 */
	public Serializable readFrom(Element element, IReadContext readContext);

	/**
	 * 根据entry产生一个唯一id
	 * 
	 * @param entry
	 *            entry
	 * @return 唯一id
	 */
	public String generateId(Serializable entry);

	/**
	 * 将实体写到xml元素中。
	 * 
	 * @param entry
	 *            实体
	 * @param writeContext
	 *            写入上下文
	 * @return 写入的元素
	 */
	public Element writeTo(Serializable entry, IWriteContext writeContext);

	/**
	 * 用于定义该实体处理器处理的元素名称
	 * 
	 * @return xml元素名称
	 */
	public QName getElementQName();

	/**
	 * 用于定义该元素处理器处理的实体类类型
	 * 
	 * @return 实体类类型
	 */
	public Class<?> getEntryClass();

	/**
	 * 读取上下文
	 * 
	 */
	public interface IReadContext {

		/**
		 * Sentinel passed as parentEntry for top-level elements. The contexts compare it by
		 * identity, so only this instance marks a root entry.
		 */
		static final Serializable ROOT_ENTRY = new Serializable() {
			private static final long serialVersionUID = -8972056147554053667L;
		};

		/**
		 * 调用该方法，可继续读取xml元素
		 * 
		 * @param element
		 * @param parentEntry
		 * @return 读取的实体
		 */
		public Serializable read(Element element, Serializable parentEntry);

		/**
		 * 父亲实体
		 * 
		 * @return
		 */
		public Serializable getParentEntry();

		/**
		 * 配置信息
		 * 
		 * @return
		 */
		public IConfiguration getConfiguration();
	}

	/**
	 * 写入上下文
	 * 
	 */
	public interface IWriteContext {

		/**
		 * A separate instance from the read-side sentinel; the two are not interchangeable.
		 */
		static final Serializable ROOT_ENTRY = new Serializable() {
			private static final long serialVersionUID = -8972056147554053667L;
		};

		/**
		 * 调用该方法，将实体写到xml元素中
		 * 
		 * @param entry
		 * @param parentEntry
		 * @param parentElement
		 * @return 写入的xml元素
		 */
		public Element write(Serializable entry, Serializable parentEntry, Element parentElement);

		/**
		 * 父亲实体
		 * 
		 * @return
		 */
		public Serializable getParentEntry();

		/**
		 * 父亲元素
		 * 
		 * @return
		 */
		public Element getParentElement();

		/**
		 * 配置信息
		 * 
		 * @return
		 */
		public IConfiguration getConfiguration();
	}
}
