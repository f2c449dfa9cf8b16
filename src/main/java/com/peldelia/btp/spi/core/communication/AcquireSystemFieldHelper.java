/*
 * Converts between a DOM element and an AcquireSystemFieldDefinition in both directions. load
 * reads the description child, the message-ref attribute, an optional ext-property child and the
 * ext-handler children; writeAsChild appends a new namespaced element under the parent and writes
 * the same pieces back. Both return early on null input, so an absent element produces no
 * definition and a null definition writes nothing.
 */
package com.peldelia.btp.spi.core.communication;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.api.core.utils.DomUtils;
import com.peldelia.btp.api.core.utils.ExtPropertyHelper;

import org.w3c.dom.Element;

//<br>获取报文是否解析的配置的类
public class AcquireSystemFieldHelper {
	
	public static AcquireSystemFieldDefinition load(Element acquireSystemFieldElt){
		if(null == acquireSystemFieldElt) return null;
		
		AcquireSystemFieldDefinition definition = new AcquireSystemFieldDefinition();
		
		definition.setDescription(DomUtils.getChildValue(acquireSystemFieldElt, "description"));
		
		definition.setMessageRef(acquireSystemFieldElt.getAttribute("message-ref"));
		
		definition.setExtProperty(ExtPropertyHelper.load(DomUtils.getChildElementByTagName(acquireSystemFieldElt, "ext-property")));
		
		definition.setExtHandlers(ExtHandlerHelper.load(acquireSystemFieldElt));
		
		return definition;
	}
	
	public static void writeAsChild(AcquireSystemFieldDefinition definition, Element parentElt, String childName){
		
		if(null == definition || null == parentElt) return;
		
		Element definitionElt = (Element) parentElt.appendChild(parentElt.getOwnerDocument().createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, childName));
		
		// A loaded definition always carries a string here, since DOM getAttribute returns an
		// empty string for a missing attribute, so this check only skips definitions built by hand
		// without a reference.
		if (definition.getMessageRef() != null) definitionElt.setAttribute("message-ref", definition.getMessageRef());
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "description", definition.getDescription());
		ExtPropertyHelper.writeAsChild(definition.getExtProperty(), definitionElt, "ext-property");
		ExtHandlerHelper.writeAsChild(definition.getExtHandlers(), definitionElt, "ext-handler");
	}
}
