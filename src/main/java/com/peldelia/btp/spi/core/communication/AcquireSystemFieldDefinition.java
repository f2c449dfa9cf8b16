/*
 * Holds the parsed settings of one acquire-system-field configuration element: the referenced
 * message, a description, extension properties and extension handlers, filled by
 * AcquireSystemFieldHelper.load and read back by its writeAsChild.
 */
package com.peldelia.btp.spi.core.communication;

import com.peldelia.btp.api.core.utils.ExtProperty;

import java.util.List;

//<br>获取报文模式配置代表的实体类
public class AcquireSystemFieldDefinition {
	private String messageRef;
	
	private  String description;
	
	public String getDescription() {
		return description;
	}

	public String getMessageRef() {
		return messageRef;
	}

	public void setMessageRef(String messageRef) {
		this.messageRef = messageRef;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private ExtProperty extProperty;
	
	/**
	 * Null, not an empty list, when the element has no ext-handler children, because
	 * ExtHandlerHelper.load returns null in that case.
	 */
	private List<ExtHandlerDefinition> extHandlers;

	public ExtProperty getExtProperty() {
		return extProperty;
	}

	public void setExtProperty(ExtProperty extProperty) {
		this.extProperty = extProperty;
	}

	public List<ExtHandlerDefinition> getExtHandlers() {
		return extHandlers;
	}

	public void setExtHandlers(List<ExtHandlerDefinition> extHandlers) {
		this.extHandlers = extHandlers;
	}
}
