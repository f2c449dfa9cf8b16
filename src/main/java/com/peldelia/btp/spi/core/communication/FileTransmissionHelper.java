package com.peldelia.btp.spi.core.communication;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.api.core.utils.DomUtils;
import com.peldelia.btp.api.core.utils.ExtPropertyHelper;

import org.w3c.dom.Element;

//<br>文件传输模式配置类FileTransmissionDefinition 文件传输模式的实体代表类
public class FileTransmissionHelper {
	/**
	 * Returns null for a null element. The defaults passed are 0 for transmission-mode and 8888
	 * for port.
	 */
	public static FileTransmissionDefinition load(Element fileTransminssionElt){
		if(null == fileTransminssionElt) return null;
		
		FileTransmissionDefinition definition = new FileTransmissionDefinition();
		definition.setTransmissionMode(DomUtils.getChildValueAsInt(fileTransminssionElt, "transmission-mode", 0));
		definition.setIp(DomUtils.getChildValue(fileTransminssionElt, "ip"));
		definition.setPort(DomUtils.getChildValueAsInt(fileTransminssionElt, "port", 8888));
		definition.setUserName(DomUtils.getChildValue(fileTransminssionElt, "user-name"));
		definition.setPassword(DomUtils.getChildValue(fileTransminssionElt, "password"));
		definition.setFilePath(DomUtils.getChildValue(fileTransminssionElt, "file-path"));
		definition.setAgentId(DomUtils.getChildValue(fileTransminssionElt, "agent-id"));
		definition.setDescription(DomUtils.getChildValue(fileTransminssionElt, "description"));
		definition.setExtProperty(ExtPropertyHelper.load(DomUtils.getChildElementByTagName(fileTransminssionElt, "ext-property")));
		
		return definition;
	}
	
	public static void writeAsChild(FileTransmissionDefinition definition, Element parentElt, String childName){
		
		if(null == definition || null == parentElt) return;
		
		// The child element is created in the btp/cfg namespace and appended before its fields are
		// written into it.
		Element defintionElt = (Element) parentElt.appendChild(parentElt.getOwnerDocument().createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, childName));
		
		DomUtils.setChildValueWithDefaultNamespace(defintionElt, "transmission-mode", String.valueOf(definition.getTransmissionMode()));
		// A null ip, user-name, password, file-path, agent-id or description writes no element.
		DomUtils.setChildValueWithDefaultNamespace(defintionElt, "ip", definition.getIp());
		DomUtils.setChildValueWithDefaultNamespace(defintionElt, "port", String.valueOf(definition.getPort()));
		DomUtils.setChildValueWithDefaultNamespace(defintionElt, "user-name", definition.getUserName());
		DomUtils.setChildValueWithDefaultNamespace(defintionElt, "password", definition.getPassword());
		DomUtils.setChildValueWithDefaultNamespace(defintionElt, "file-path", definition.getFilePath());
		DomUtils.setChildValueWithDefaultNamespace(defintionElt, "agent-id", definition.getAgentId());
		DomUtils.setChildValueWithDefaultNamespace(defintionElt, "description", definition.getDescription());
		ExtPropertyHelper.writeAsChild(definition.getExtProperty(), defintionElt, "ext-property");
	}
}
