/*
 * Helpers for reading and writing child elements of a DOM Element. Lookups scan only direct
 * children, keep only Element nodes, and match a name against either the node's qualified name or
 * its local name through the private nodeNameMatch overloads. Reading joins a child's text nodes
 * and passes the result through VariablesCache.replaceVaribles. The typed getters fall back to a
 * default when a child is missing, and the int getter also does so on unparsable text. Writers
 * append a new child element holding one text node.
 */
package com.peldelia.btp.api.core.utils;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.impl.core.variable.VariablesCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p> 对Dom对象进行操作的辅助方法</p>
 */
public class DomUtils {
	
	/**
	 * Collects direct children only, not deeper descendants, whose name is in childEleNames, in
	 * document order; an empty name array yields an empty list, and null arguments raise
	 * BTPRuntimeException.
	 */
	public static List getChildElementsByTagName(Element ele, String[] childEleNames) {
		if (ele == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"element"}); //$NON-NLS-1$
		}
		if (childEleNames == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"child-element-names"}); //$NON-NLS-1$
		}
		
		// Arrays.asList wraps the array as a List so nodeNameMatch can run contains checks on it.
		List childEleNameList = Arrays.asList(childEleNames);
		NodeList nl = ele.getChildNodes();
		List childEles = new ArrayList();
		
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			if ((node instanceof Element) && nodeNameMatch(node, childEleNameList)) {
				childEles.add(node);
			}
		}
		
		return childEles;
	}
	
	/**
	 * A null childEleName is not rejected here because it is wrapped in a one-element array, so
	 * contains(null) then matches any child element whose getLocalName is null.
	 */
	public static List getChildElementsByTagName(Element ele, String childEleName) {
		return DomUtils.getChildElementsByTagName(ele, new String[] { childEleName });
	}
	
	/**
	 * Returns the first matching direct child element, or null when none matches; if several
	 * children share the name, the later ones are ignored.
	 */
	public static Element getChildElementByTagName(Element ele, String childEleName) {
		if (ele == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"element"}); //$NON-NLS-1$
		}
		if (childEleName == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"child-element-name"}); //$NON-NLS-1$
		}
		NodeList nl = ele.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			if ((node instanceof Element) && nodeNameMatch(node, childEleName)) {
				return (Element) node;
			}
		}
		
		return null;
	}
	
	/**
	 * Null when the child is absent, otherwise its substituted text as produced by getTextValue.
	 */
	public static String getChildElementValueByTagName(Element ele, String childEleName) {
		Element child = DomUtils.getChildElementByTagName(ele, childEleName);
		return child != null ? DomUtils.getTextValue(child) : null;
	}
	
	public static  String getTextValue(Element valueEle) {
		if (valueEle == null) {
			return null;
		}
		
		StringBuffer value = new StringBuffer();
		NodeList nl = valueEle.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node item = nl.item(i);
			// Text and CDATA children are joined in order while comments are skipped, so for
			// example a element holding x, a comment, then y yields xy before substitution; nested
			// elements add nothing.
			if (((item instanceof CharacterData && !(item instanceof Comment)) || item instanceof EntityReference)) {
				value.append(item.getNodeValue());
			}
		}
		
		return VariablesCache.replaceVaribles(value.toString());
	}
	
	/**
	 * Public form of the single-name match that rejects null arguments with BTPRuntimeException.
	 */
	public static boolean nodeNameEquals(Node node, String desiredName) {
		if (node == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"node"}); //$NON-NLS-1$
		}
		if (desiredName == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"desired-name"}); //$NON-NLS-1$
		}
		
		return nodeNameMatch(node, desiredName);
	}
	
	private static boolean nodeNameMatch(Node node, String desiredName) {
		// getLocalName is null for nodes built without namespace support, so such nodes match on
		// their qualified name alone; for example, a cfg:timeout element made with createElementNS
		// matches both cfg:timeout and timeout.
		return desiredName.equals(node.getNodeName()) || desiredName.equals(node.getLocalName());
	}
	
	private static boolean nodeNameMatch(Node node, Collection desiredNames) {
		return desiredNames.contains(node.getNodeName()) || desiredNames.contains(node.getLocalName());
	}
	
	public static String getChildValue(Element elt, String childName) {
		elt = getChildElementByTagName(elt, childName);
        if (elt == null) {
            return null;
        }
        return getTextValue(elt);
	}
	
	public static String getChildValue(Element parent, String childName, String defaultValue) {
        String value = getChildValue(parent, childName);
        // Whitespace-only text counts as empty and gives the default, but non-blank text is
        // returned untrimmed.
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        
        return value;
	}
	
	public static int getChildValueAsInt(Element parent, String childName, int defaultValue) {
    	try {
    		String value = getChildValue(parent, childName);
    		
    		if (value == null) {
    			return defaultValue;
    		} else {
    			// parseInt does not trim, so text such as " 12" or "abc" throws and the catch
    			// returns the default; the catch also turns a BTPRuntimeException from a null
    			// parent or name into the default.
    			return Integer.parseInt(value);
    		}
    	} catch (Throwable e) {
    		return defaultValue;
    	}

	}
	
	public static boolean getChildValueAsBoolean(Element parent, String childName, boolean defaultValue) {
		try {
			String value = getChildValue(parent, childName);
			if (value == null) {
				return defaultValue;
			} else {
				// parseBoolean never throws: "TRUE" gives true, while "yes" or "1" gives false
				// rather than the default.
				return Boolean.parseBoolean(value);
			}
		} catch (Throwable e) {
			return defaultValue;
		}
	}
	
	/**
	 * Appends a child element holding the given value. 
	 * 
	 * @param elt
	 * @param childName
	 * @param value
	 */
	public static void setChildValue(Element elt, String childName, String value) {
		if (elt == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"element"}); //$NON-NLS-1$
		}
		if (childName == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"child-element-name"}); //$NON-NLS-1$
		}
		if (value == null) {
			value = "";
		}
		
		// createElement makes a child with no namespace, unlike the four-argument overload;
		// calling twice with the same name appends two siblings, and the lookups above return the
		// first.
		Element childElt = elt.getOwnerDocument().createElement(childName);
		elt.appendChild(childElt);
		childElt.appendChild(elt.getOwnerDocument().createTextNode(value));
	}
	
	/**
	 * Appends a child element in the default configuration namespace holding the given value. 
	 * 
	 * @param elt
	 * @param childName
	 * @param value
	 */
	public static void setChildValueWithDefaultNamespace(Element elt, String childName, String value) {
		// Delegates to the namespaced overload, so a null value appends nothing here, whereas the
		// three-argument setChildValue writes an empty text node.
		DomUtils.setChildValue(elt, RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, childName, value);
	}
	
	/**
	 * Appends a namespaced child element holding the given value; does nothing if the value is null. 
	 * 
	 * @param elt
	 * @param childNs
	 * @param childName
	 * @param value
	 */
	public static void setChildValue(Element elt, String childNs, String childName, String value) {
		if (elt == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"element"}); //$NON-NLS-1$
		}
		if (childNs == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"child-element-namespace"}); //$NON-NLS-1$
		}
		if (childName == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"child-element-name"}); //$NON-NLS-1$
		}
		if (value == null) {
			return;
		}
		
		// elt must have an owner document, since it supplies both the new element and its text
		// node; the child is attached first and its text added after.
		Element childElt = elt.getOwnerDocument().createElementNS(childNs, childName);
		elt.appendChild(childElt);
		childElt.appendChild(elt.getOwnerDocument().createTextNode(value));
	}

}
