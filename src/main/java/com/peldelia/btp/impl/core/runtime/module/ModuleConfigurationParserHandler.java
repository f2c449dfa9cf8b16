/*
 * Maps each module element in the configuration namespace to a Properties entry holding its name,
 * dependency-modules and activator attributes, and uses the name as the entry's id. Writing an
 * entry back to XML is unsupported.
 */
package com.peldelia.btp.impl.core.runtime.module;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler;

import java.io.Serializable;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <code>Module</code>配置Xml文件解析器。
 *
 */
public class ModuleConfigurationParserHandler implements IXmlEntryHandler {
	
	private static final long serialVersionUID = -4258805003795819599L;
	
	public static final String KEY_NAME = "name";
	
	public static final String KEY_DEPENDENCY_MODULES = "dependency-modules";
	
	public static final String KEY_ACTIVATOR = "activator";
	
	/**
	 * Element name that selects this handler, returned by getElementQName.
	 */
	public QName qname = new QName(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, "module");

	public String generateId(Serializable entry) {
		return ((Properties) entry).getProperty(KEY_NAME);
	}

	public QName getElementQName() {
		return qname;
	}

	@SuppressWarnings("rawtypes")
	public Class getEntryClass() {
		return Properties.class;
	}

	public Serializable readFrom(Element element, IReadContext context) {
		Properties properties = new Properties();
		// DOM getAttribute returns an empty string for an absent attribute, so all three keys are
		// always set.
		properties.put(KEY_NAME, element.getAttribute(KEY_NAME));
		properties.put(KEY_DEPENDENCY_MODULES, element.getAttribute(KEY_DEPENDENCY_MODULES));
		properties.put(KEY_ACTIVATOR, element.getAttribute(KEY_ACTIVATOR));
		return properties;
	}

	public Element writeTo(Serializable entry, IWriteContext context) {
		throw new UnsupportedOperationException();
	}

}
