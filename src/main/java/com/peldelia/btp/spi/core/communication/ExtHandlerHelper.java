/*
 * Reads ext-handler child elements into ExtHandlerDefinition objects and writes such lists back as
 * elements. load gathers matching direct children in document order, returns null when there are
 * none, and otherwise validates and converts each one; writeAsChild emits one namespaced element
 * per definition carrying its three attributes. Neither method sorts the list.
 */
package com.peldelia.btp.spi.core.communication;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//<br>扩展机制的配置类
public class ExtHandlerHelper {
	
	public static List<ExtHandlerDefinition> load(Element element) {
		// Matching compares getNodeName, the qualified name, so only direct children named exactly
		// ext-handler count; a prefixed name such as btp:ext-handler would not.
		List<Node> handlers = getLastChildElements(element , "ext-handler");
		
		if(handlers == null || handlers.size()<=0) return null;

		return buildExtHandlers(handlers);
	}
	
	public static void writeAsChild(List<ExtHandlerDefinition> handlers, Element parentElt, String childName){
		if(null == handlers || handlers.size() <= 0) return;
		
		for(ExtHandlerDefinition extHandlerDefinition : handlers){
			Element definitionElt = (Element) parentElt.appendChild(parentElt.getOwnerDocument().createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, childName));
			
			String handlerName = extHandlerDefinition.getHandlerName();
			int no = extHandlerDefinition.getHandlerSeqNo();
			String handlerClass = extHandlerDefinition.getHandlerImpl();
			
			definitionElt.setAttribute("handler-seqno", String.valueOf(no));
			definitionElt.setAttribute("handler-name", handlerName);
			definitionElt.setAttribute("handler-impl", handlerClass);
		}
	}
	
	private static List<Node> getLastChildElements(Element ele , String name){
		List<Node> nodes = new ArrayList<Node>();
		NodeList list = ele.getChildNodes();
		for(int i = 0;i<list.getLength();i++){
			Node node = list.item(i);
			if(!node.getNodeName().equals(name)) continue;
			nodes.add(node);
		}
		return nodes;
	}
	
	private static List<ExtHandlerDefinition> buildExtHandlers(List<Node> extHandlers){
		int len = extHandlers.size();
		List<ExtHandlerDefinition> extHandlerDefs = new LinkedList<ExtHandlerDefinition>();
		for(int i=0;i<len;i++){
			// The cast holds for text and comment nodes too, since their names such as #text and
			// #comment never match and they are not collected.
			Element extDef = (Element)extHandlers.get(i);
			String handlerSeq  = extDef.getAttribute("handler-seqno");
			String handlerName  = extDef.getAttribute("handler-name");
			String handlerImpl  = extDef.getAttribute("handler-impl");			
			ExtHandlerDefinition def = new ExtHandlerDefinition();
			
			// Attributes are checked in order, so a missing seqno fails before a missing impl; a
			// non-numeric seqno such as "a" throws NumberFormatException from parseInt, while an
			// empty handler-name is accepted.
			if(isEmpty(handlerSeq)) throw new RuntimeException("Ext-handler attribute [handler-seqno] can't be empty!"); 
			int handlerSeqNo = Integer.parseInt(handlerSeq);
			
			if(isEmpty(handlerImpl)) throw new RuntimeException("Ext-handler attribute [handler-impl] can't be empty!");
			
			def.setHandlerSeqNo(handlerSeqNo);
			def.setHandlerName(handlerName);
			def.setHandlerImpl(handlerImpl);
			
			extHandlerDefs.add(def);
		}
		return extHandlerDefs;
	}
	
	private static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}
}
