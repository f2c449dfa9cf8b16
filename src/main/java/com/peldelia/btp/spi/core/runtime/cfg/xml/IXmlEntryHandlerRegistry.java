package com.peldelia.btp.spi.core.runtime.cfg.xml;

import com.peldelia.btp.api.core.runtime.IObject;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * The read context uses getHandler(QName) and the write context uses getHandler(Serializable), so
 * a handler must be reachable by both keys to round-trip.
 */
public interface IXmlEntryHandlerRegistry extends Serializable, IObject {

	/**
	 * 注册一个实体处理器
	 * 
	 * @param handler
	 *            实体处理器
	 */
	public void addHandler(IXmlEntryHandler handler);

	/**
	 * 取消一个实体处理器的注册
	 * 
	 * @param handler
	 *            实体处理器
	 */
	public void removeHandler(IXmlEntryHandler handler);

	/**
	 * 返回所有实体处理器
	 * 
	 * @return 所有实体处理器
	 */
	public IXmlEntryHandler[] getHandlers();

	/**
	 * 通过qName获取对应的实体处理器，null 表示不存在
	 * 
	 * @param qname
	 *            qname
	 * @return 获取qname对应的实体处理器
	 */
	public IXmlEntryHandler getHandler(QName qname);

	/**
	 * 通过实体获取对应的实体处理器，null 表示不存在
	 * 
	 * @param entry
	 *            实体
	 * @return 获取实体对应的实体处理器
	 */
	public IXmlEntryHandler getHandler(Serializable entry);
}
