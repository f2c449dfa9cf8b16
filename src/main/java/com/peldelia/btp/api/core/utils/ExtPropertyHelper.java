/*
 * Converts an ExtProperty to and from a configuration DOM element, or into java.util.Properties.
 * load reads each "entry" child's key, value and description attributes. write appends one "entry"
 * element per entry in the BTP configuration namespace, and writeAsChild first creates the
 * container element under a parent. The static getters accept a null ExtProperty and return null
 * or the caller's default.
 */
package com.peldelia.btp.api.core.utils;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;

import java.util.List;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Helper for loading/writting {@link ExtProperty} engine configuration element.
 * 
 */
public class ExtPropertyHelper {

	public static ExtProperty load(Element extPropertyElt){
		if(extPropertyElt == null)
			return null;
		
		ExtProperty extProperty = new ExtProperty();
		
		// DOM getAttribute returns "" for an attribute that is not set, so a missing value or
		// description is stored as "" rather than null. If two entries share a key, the later one
		// wins.
		List<Element> entryEltList = DomUtils.getChildElementsByTagName(extPropertyElt, "entry");
		for(Element entryElt : entryEltList){
			ExtProperty.Entry entry = new ExtProperty.Entry();
			entry.setKey(entryElt.getAttribute("key"));
			entry.setValue(entryElt.getAttribute("value"));
			entry.setDescription(entryElt.getAttribute("description"));
			
			extProperty.addEntry(entry);
		}
		
		return extProperty;
	}
	
	public static void write(ExtProperty extProperty, Element extPropertyElt){
		if(extProperty == null || extPropertyElt == null)
			return;
		
		// Entries are appended to whatever children the element already has, so writing twice into
		// the same element produces duplicate entry elements.
		ExtProperty.Entry[] entryList = extProperty.getEntries();
		for(ExtProperty.Entry entry : entryList){
			Element entryElt = extPropertyElt.getOwnerDocument().createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, "entry");
			entryElt.setAttribute("key", entry.getKey());
			entryElt.setAttribute("value", entry.getValue());
			// An empty or null description is not written; loading such an element back gives "".
			if(entry.getDescription() != null && entry.getDescription().length() > 0)
				entryElt.setAttribute("description", entry.getDescription());
			
			extPropertyElt.appendChild(entryElt);
		}
	}

	public static void writeAsChild(ExtProperty extProperty, Element parentElt, String childName){
		if(extProperty == null || parentElt == null)
			return;
		
		// The new container takes the given tag name in the configuration namespace and is
		// attached to the parent before it is filled.
		Element extPropertyElt = (Element) parentElt.appendChild(parentElt.getOwnerDocument().createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, childName));
		write(extProperty, extPropertyElt);
	} 
	
	/**
	 * Properties is a Hashtable, so put throws NullPointerException if an entry's key or value is
	 * null. Entries built by load always carry non-null strings.
	 */
	public static Properties toProperties(ExtProperty extProperty){
		if(extProperty == null)
			return null;
		ExtProperty.Entry[] entries = extProperty.getEntries();
		Properties properties = new Properties();
		for(ExtProperty.Entry entry : entries){
			properties.put(entry.getKey(), entry.getValue());
		}
		return properties;
	}
	
	/**
	 * These overloads only add a null check on extProperty before delegating to the matching
	 * ExtProperty getter.
	 */
	public static String getEntryValue(ExtProperty extProperty, String key) {
		if(extProperty == null)
			return null;
		
		return extProperty.getEntryValue(key);
	}

	public static String getEntryValue(ExtProperty extProperty, String key, String defaultValue) {
		if(extProperty == null)
			return defaultValue;
		
		return extProperty.getEntryValue(key, defaultValue);
	}

	public static int getEntryValueAsInt(ExtProperty extProperty, String key, int defaultValue) {
		if(extProperty == null)
			return defaultValue;
		
		return extProperty.getEntryValueAsInt(key, defaultValue);
	}

	public static long getEntryValueAsLong(ExtProperty extProperty, String key, long defaultValue) {
		if(extProperty == null)
			return defaultValue;
		
		return extProperty.getEntryValueAsLong(key, defaultValue);
	}

	public static boolean getEntryValueAsBoolean(ExtProperty extProperty, String key, boolean defaultValue) {
		if(extProperty == null)
			return defaultValue;
		
		return extProperty.getEntryValueAsBoolean(key, defaultValue);
	}
	
}
