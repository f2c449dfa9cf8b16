/*
 * Keeps two hash maps filled in step, one from element QName to handler for reading and one from
 * exact entry class to handler for writing. addHandler checks the handler and both of its keys
 * before storing anything, and removeHandler deletes by the same two keys. Lookups throw
 * NOT_FOUND_XML_ENTRY_HANDLER when no handler matches instead of returning null.
 */
package com.peldelia.btp.spi.core.runtime.cfg.xml;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class DefaultXmlEntryHandlerRegistry implements IXmlEntryHandlerRegistry {

	private static final long serialVersionUID = 122116529115664082L;

	/**
	 * qName -> entryHandler mapping
	 */
	private Map<QName, IXmlEntryHandler> qname_handler_mapping = new HashMap<QName, IXmlEntryHandler>();

	/**
	 * entry -> entryHandler mapping
	 */
	private Map<Class, IXmlEntryHandler> entry_handler_mapping = new HashMap<Class, IXmlEntryHandler>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry#addHandler(com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler)
	 */
	public void addHandler(IXmlEntryHandler handler) {
		// All three checks run before either map is touched, so a rejected handler leaves both
		// mappings as they were.
		if (handler == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "handler" });
		}
		if (handler.getElementQName() == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "handler-qname" });
		}
		if (handler.getEntryClass() == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "handler-entry-class" });
		}

		// A later handler with the same QName or the same entry class replaces the earlier one
		// under that key only, so the two maps can end up pointing at different handlers.
		this.qname_handler_mapping.put(handler.getElementQName(), handler);
		this.entry_handler_mapping.put(handler.getEntryClass(), handler);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry#getHandler(javax.xml.namespace.QName)
	 */
	public IXmlEntryHandler getHandler(QName qname) {
		if (qname == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "qname" });
		}
		// A null result is not returned to the caller; a missing mapping ends in the exception
		// below.
		IXmlEntryHandler handler = qname_handler_mapping.get(qname);
		if (handler != null) {
			return handler;
		}
		throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_XML_ENTRY_HANDLER,
				new String[] { "QName: " + qname });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry#getHandler(java.io.Serializable)
	 */
	public IXmlEntryHandler getHandler(Serializable entry) {
		if (entry == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entry" });
		}
		// Lookup uses the runtime class exactly, so an instance of a subclass of a registered
		// entry class finds no handler.
		IXmlEntryHandler handler = entry_handler_mapping.get(entry.getClass());
		if (handler != null) {
			return handler;
		}
		throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_XML_ENTRY_HANDLER, new String[] { "Entry: "
				+ entry });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry#getHandlers()
	 */
	public IXmlEntryHandler[] getHandlers() {
		// Built only from the QName map, so a handler that remains only in the class map after its
		// QName was replaced is not listed.
		return qname_handler_mapping.values().toArray(new IXmlEntryHandler[qname_handler_mapping.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry#removeHandler(com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler)
	 */
	public void removeHandler(IXmlEntryHandler handler) {
		if (handler == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "handler" });
		}
		if (handler.getElementQName() == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "handler-qname" });
		}
		if (handler.getEntryClass() == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "handler-entry-class" });
		}

		// Removal goes by key, so whatever handler is currently registered under this QName or
		// class is removed, even if it is a different handler object.
		qname_handler_mapping.remove(handler.getElementQName());
		entry_handler_mapping.remove(handler.getEntryClass());
	}
}
