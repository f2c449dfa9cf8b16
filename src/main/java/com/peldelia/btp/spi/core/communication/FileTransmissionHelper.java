/*
 * Converts between a file-transmission DOM element and a FileTransmissionDefinition in both
 * directions. load reads each setting from a same-named child, with transmission-mode defaulting
 * to 0 and port to 8888, plus an optional ext-property child; writeAsChild appends a namespaced
 * element under the parent and writes every field back as a child. Null arguments make load return
 * null and writeAsChild do nothing.
 */
package com.peldelia.btp.spi.core.communication;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.api.core.utils.DomUtils;
import com.peldelia.btp.api.core.utils.ExtPropertyHelper;

import org.w3c.dom.Element;

//<br>文件传输模式配置类FileTransmissionDefinition 文件传输模式的实体代表类
public class FileTransmissionHelper {
	public static FileTransmissionDefinition load(Element fileTransmissionElt){
		if(null == fileTransmissionElt) return null;
		
		FileTransmissionDefinition definition = new FileTransmissionDefinition();
		definition.setTransmissionMode(DomUtils.getChildValueAsInt(fileTransmissionElt, "transmission-mode", 0));
		definition.setIp(DomUtils.getChildValue(fileTransmissionElt, "ip"));
		definition.setPort(DomUtils.getChildValueAsInt(fileTransmissionElt, "port", 8888));
		definition.setUserName(DomUtils.getChildValue(fileTransmissionElt, "user-name"));
		definition.setPassword(DomUtils.getChildValue(fileTransmissionElt, "password"));
		definition.setFilePath(DomUtils.getChildValue(fileTransmissionElt, "file-path"));
		definition.setAgentId(DomUtils.getChildValue(fileTransmissionElt, "agent-id"));
		definition.setDescription(DomUtils.getChildValue(fileTransmissionElt, "description"));
		definition.setExtProperty(ExtPropertyHelper.load(DomUtils.getChildElementByTagName(fileTransmissionElt, "ext-property")));
		
		return definition;
	}
	
	public static void writeAsChild(FileTransmissionDefinition definition, Element parentElt, String childName){
		
		if(null == definition || null == parentElt) return;
		
		// Each call appends another element under the parent, so writing the same definition twice
		// leaves two file-transmission children.
		Element definitionElt = (Element) parentElt.appendChild(parentElt.getOwnerDocument().createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, childName));
		
		// The integer fields are always written, so a definition loaded without transmission-mode
		// or port children writes back 0 and 8888 explicitly.
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "transmission-mode", String.valueOf(definition.getTransmissionMode()));
		// A null ip, user-name, password, file-path, agent-id or description writes no element.
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "ip", definition.getIp());
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "port", String.valueOf(definition.getPort()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "user-name", definition.getUserName());
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "password", definition.getPassword());
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "file-path", definition.getFilePath());
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "agent-id", definition.getAgentId());
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "description", definition.getDescription());
		ExtPropertyHelper.writeAsChild(definition.getExtProperty(), definitionElt, "ext-property");
	}
}
