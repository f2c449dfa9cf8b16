/*
 * Maps one greeting XML element to a Greeting object and back: readFrom copies the name and text
 * attributes, and writeTo creates a fresh element in the parent's document. getElementQName gives
 * the same namespace and local name that writeTo uses, so elements written here read back through
 * this handler.
 */
package com.peldelia.btp.example;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Reads and writes the example's greeting elements: {@code <greeting name="..." text="..."/>}.
 */
public class GreetingHandler implements IXmlEntryHandler {

	private static final long serialVersionUID = 1L;

	public static class Greeting implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String text;

		public String toString() {
			return name + ": " + text;
		}
	}

	public Serializable readFrom(Element element, IReadContext readContext) {
		Greeting greeting = new Greeting();
		// DOM returns an empty string, not null, for a missing attribute, so an element without
		// name gives a Greeting whose name is "".
		greeting.name = element.getAttribute("name");
		greeting.text = element.getAttribute("text");
		return greeting;
	}

	public String generateId(Serializable entry) {
		// The name is the entry's id, so two greetings with the same name get the same id.
		return ((Greeting) entry).name;
	}

	public Element writeTo(Serializable entry, IWriteContext writeContext) {
		Element element = writeContext.getParentElement().getOwnerDocument()
				.createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, "greeting");
		element.setAttribute("name", ((Greeting) entry).name);
		element.setAttribute("text", ((Greeting) entry).text);
		return element;
	}

	public QName getElementQName() {
		return new QName(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, "greeting");
	}

	public Class<?> getEntryClass() {
		return Greeting.class;
	}
}
