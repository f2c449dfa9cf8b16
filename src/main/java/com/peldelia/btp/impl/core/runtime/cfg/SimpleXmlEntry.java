/*
 * Holds a copy of one DOM element tree: its qualified name, its trimmed direct text, its
 * attributes in document order and, recursively, its element children. init fills it from an
 * Element, and the child lookups and remove match children by local name only, ignoring namespace.
 */
package com.peldelia.btp.impl.core.runtime.cfg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 通用的XML元素. 不关心元素结构.
 */
@Deprecated
public class SimpleXmlEntry implements Serializable {

	private static final long	serialVersionUID	= 4676909291253445227L;

	private String								value;

	private Map<String, String>		attributes	= new LinkedHashMap<String, String>();

	private List<SimpleXmlEntry>	children	= new ArrayList<SimpleXmlEntry>();

	private QName									qname;

	public void addChild(SimpleXmlEntry child) {
		children.add(child);
	}

	public String getAttribute(String attributeName) {
		return attributes.get(attributeName);
	}

	public String[] getAttributeNames() {
		return attributes.keySet().toArray(new String[attributes.size()]);
	}

	/**
	 * Returns the first child whose local name equals childName; every child must have a qualified
	 * name set, or getName throws NullPointerException.
	 */
	public SimpleXmlEntry getChild(String childName) {
		for (int i = 0; i < children.size(); i++) {
			// TODO 暂时简单匹配.
			SimpleXmlEntry child = children.get(i);
			if (child.getName().equals(childName)) {
				return child;
			}
		}
		return null;
	}

	public SimpleXmlEntry[] getChildren() {
		return children.toArray(new SimpleXmlEntry[children.size()]);
	}

	public SimpleXmlEntry[] getChildren(String childName) {
		List<SimpleXmlEntry> ret = new ArrayList<SimpleXmlEntry>();
		for (int i = 0; i < children.size(); i++) {
			// TODO 暂时简单匹配.
			SimpleXmlEntry child = children.get(i);
			if (child.getName().equals(childName)) {
				ret.add(child);
			}
		}
		return ret.toArray(new SimpleXmlEntry[ret.size()]);
	}

	public String getName() {
		return getQName().getLocalPart();
	}

	public QName getQName() {
		return qname;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Walks backwards so removing index i does not shift the children not yet visited; all
	 * matching children are removed.
	 */
	public void remove(String childName) {
		int size = children.size() - 1;
		for (int i = size; i >= 0; i--) {
			// TODO 暂时简单匹配.
			SimpleXmlEntry child = children.get(i);
			if (child.getName().equals(childName)) {
				children.remove(i);
			}
		}
	}

	public String removeAttribute(String attributeName) {
		return attributes.remove(attributeName);
	}

	public void setAttribute(String attributeName, String attributeValue) {
		attributes.put(attributeName, attributeValue);
	}

	public void setQName(QName qname) {
		this.qname = qname;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 返回根据name来生成id. name就是xml的element name.
	 */
	public String getId(){
		// Siblings with the same local name get the same id.
		return getName();
	}
	
	protected void init(Element element) {
		// Needs an element with a local name, as a namespace-aware parser produces; a null local
		// name makes the QName constructor throw IllegalArgumentException.
		this.qname = new QName(element.getNamespaceURI(), element.getLocalName());

		NodeList childNodes = element.getChildNodes();
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeType() == Node.TEXT_NODE) {
				// Only direct text nodes count, each trimmed and joined with nothing between, so "
				// a " then <b/> then " c " gives "ac"; if all are blank, value stays null.
				value.append(childNodes.item(i).getNodeValue().trim());
			}
		}
		if (value.length() > 0) {
			this.value = value.toString();
		}

		// 添加属性.
		NamedNodeMap namedNodeMap = element.getAttributes();
		int attributesLength = namedNodeMap.getLength();
		for (int i = 0; i < attributesLength; i++) {
			// 节点
			Node node = namedNodeMap.item(i);
			// Keys are attribute node names, which keep any prefix, such as xsi:type.
			attributes.put(node.getNodeName(), node.getNodeValue());
		}

		// 添加元素.
		NodeList childNodeList = element.getChildNodes();
		int nodeLength = childNodeList.getLength();
		for (int i = 0; i < nodeLength; i++) {
			Node childNode = childNodeList.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				SimpleXmlEntry child = new SimpleXmlEntry();
				// Recursion goes as deep as the element nesting.
				child.init((Element) childNode);
				addChild(child);
			}
		}
	}

}
