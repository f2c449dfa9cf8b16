/*
 * Describes one extension handler by sequence number, name and implementation class name; handlers
 * sort by ascending sequence number, and getExtHandlerInstance loads the named class and builds a
 * new instance through its no-argument constructor on each call.
 */
package com.peldelia.btp.spi.core.communication;

import java.io.Serializable;

//<br>扩展机制处理类
public class ExtHandlerDefinition implements Serializable, Comparable<ExtHandlerDefinition>{
	private static final long serialVersionUID = -8313190551930189139L;
	
	private int handlerSeqNo;
	private String handlerName;
	private String handlerImpl;
	
	public String getHandlerImpl() {
		return handlerImpl;
	}
	public void setHandlerImpl(String handlerImpl) {
		this.handlerImpl = handlerImpl;
	}
	public String getHandlerName() {
		return handlerName;
	}
	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}
	public int getHandlerSeqNo() {
		return handlerSeqNo;
	}
	public void setHandlerSeqNo(int handlerSeqNo) {
		this.handlerSeqNo = handlerSeqNo;
	}
	public int compareTo(ExtHandlerDefinition def) {
		// Subtraction gives ascending order, for example sequence 1 against 3 yields -2, and equal
		// numbers compare as 0.
		return (this.handlerSeqNo - def.getHandlerSeqNo());
	}
	
	public Object getExtHandlerInstance(){
		Object object = null;
		Class<?> clazz = null;
		try{
			clazz = Class.forName(handlerImpl);
		}catch(ClassNotFoundException e){
			throw new RuntimeException("Can't find class "+handlerImpl+".");
		}
		try{
			// Any failure here, such as a class with no accessible no-argument constructor, is
			// rethrown as a RuntimeException naming the class.
			object = clazz.newInstance();
		}catch(Exception e){
			throw new RuntimeException("Instantiate "+ clazz +" error.");
		}
		return object;
	}
}
