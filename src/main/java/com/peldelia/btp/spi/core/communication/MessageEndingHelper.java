/*
 * Converts between a message-ending DOM element and a MessageEndingDefinition. load reads the mode
 * attribute and the child settings, applying defaults of offset 0, length 4,
 * initial-bytes-to-strip 0, length-acquire-mode "0" and corrected-value 0; writeAsChild appends a
 * namespaced element and writes every value back, enums as their integer codes. Null input yields
 * null or no output.
 */
package com.peldelia.btp.spi.core.communication;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.api.core.utils.DomUtils;

import org.w3c.dom.Element;

//<br>获取报文结构解析配置对象。字段移动截取长度设置对象。MessageEndingDefinition类的辅助类
public class MessageEndingHelper {
	
	public static MessageEndingDefinition load(Element messageEndingElt){
		if(null == messageEndingElt) return null;
		
		MessageEndingDefinition definition = new MessageEndingDefinition();
		
		String mode = messageEndingElt.getAttribute("mode");
		
		// An absent mode attribute reads as an empty string and maps to MESSAGE_LENGTH; text such
		// as "abc" throws NumberFormatException.
		definition.setMode(MessageEndingMode.valueof(mode));
		definition.setOffset(DomUtils.getChildValueAsInt(messageEndingElt, "offset", 0));
		definition.setLength(DomUtils.getChildValueAsInt(messageEndingElt, "length", 4));
		definition.setInitialBytesToStrip(DomUtils.getChildValueAsInt(messageEndingElt, "initial-bytes-to-strip", 0));
		// The default is the string "0" because LengthAcquireMode.valueof parses text; for example
		// a child value of "3" gives BCD.
		definition.setLengthAcquireMode(LengthAcquireMode.valueof(DomUtils.getChildValue(messageEndingElt, "length-acquire-mode", "0")));
		definition.setCorrectedValue(DomUtils.getChildValueAsInt(messageEndingElt, "corrected-value", 0));
		definition.setEndingSymbol(DomUtils.getChildValue(messageEndingElt, "symbol"));
		
		return definition;
	}
	
	public static void writeAsChild(MessageEndingDefinition definition, Element parentElt, String childName){
		
		if(null == definition || null == parentElt) return;
		
		Element definitionElt = (Element) parentElt.appendChild(parentElt.getOwnerDocument().createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, childName));
		
		// Relies on a non-null mode, which load always provides; a hand-built definition without
		// one fails here with a NullPointerException.
		definitionElt.setAttribute("mode", String.valueOf(definition.getMode().getMode()));
		
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "offset", String.valueOf(definition.getOffset()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "length", String.valueOf(definition.getLength()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "initial-bytes-to-strip", String.valueOf(definition.getInitialBytesToStrip()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "length-acquire-mode", String.valueOf(definition.getLengthAcquireMode().getMode()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "corrected-value", String.valueOf(definition.getCorrectedValue()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "symbol", definition.getEndingSymbol());
	}
}
