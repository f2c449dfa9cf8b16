/*
 * Plugs SimpleXmlEntry into the XML entry handler interface: reading copies an element into a new
 * SimpleXmlEntry, ids are the element's local name, and writing builds nothing and returns null.
 */
package com.peldelia.btp.impl.core.runtime.cfg;

import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

@Deprecated
public class SimpleXmlEntryHandler implements IXmlEntryHandler {

	private static final long serialVersionUID = -3043249120956876800L;

	public SimpleXmlEntryHandler() {
		
	}
	
	public QName getElementQName() {
		return null;
	}

	public Class getEntryClass() {
		return SimpleXmlEntry.class;
	}

	public Serializable readFrom(Element element, IXmlEntryHandler.IReadContext context) {
		SimpleXmlEntry xmlElement = new SimpleXmlEntry();
		xmlElement.init(element);
		return xmlElement;
	}

	public Element writeTo(Serializable entry, IXmlEntryHandler.IWriteContext context) {
		// TODO - 暂时不支持构建XML元素.
		return null;
	}

	/**
	 * Any entry that is not a SimpleXmlEntry fails with ClassCastException.
	 */
	public String generateId(Serializable entry) {
		return ((SimpleXmlEntry)entry).getId();
	}

}
