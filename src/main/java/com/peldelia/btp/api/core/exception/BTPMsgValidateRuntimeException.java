package com.peldelia.btp.api.core.exception;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a mutable key-value payload to a BTPRuntimeException; the constructors only forward to the
 * parent.
 */
public class BTPMsgValidateRuntimeException extends BTPRuntimeException {
	private static final long serialVersionUID = 7391943147254389541L;
	/**
	 * Starts empty, so the getter returns a non-null map until the setter is given null.
	 */
	private Map<String, Object> exceptionMessage = new HashMap<String, Object>();

	/**
	 * 获取异常消息内容
	 * 
	 * @return 异常消息内容
	 */
	public Map<String, Object> getExceptionMessage() {
		// Returns the live map, so changes made by one caller are seen by every later reader.
		return exceptionMessage;
	}
	
	/**
	 * 设置异常消息内容
	 * 
	 * @param exceptionMessage 异常消息内容
	 */
	public void setExceptionMessage(final Map<String, Object> exceptionMessage) {
		// Stores the caller's map by reference; no copy is made.
		this.exceptionMessage = exceptionMessage;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param code 异常编码
	 */
	public BTPMsgValidateRuntimeException(String code) {
		super(code);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param code 异常编码
	 * @param params 参数
	 */
	public BTPMsgValidateRuntimeException(String code, Object[] params) {
		super(code, params);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param code 异常编码
	 * @param message 消息
	 */
	public BTPMsgValidateRuntimeException(String code, String message) {
		super(code, message);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param code 异常编码
	 * @param cause 异常
	 */
	public BTPMsgValidateRuntimeException(String code, Throwable cause) {
		super(code, cause);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param code 异常编码
	 * @param params 消息参数
	 * @param message 消息
	 */
	public BTPMsgValidateRuntimeException(String code, Object[] params, 
			String message) {
		super(code, params, message);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param code 异常编码
	 * @param message 消息
	 * @param cause 异常
	 */
	public BTPMsgValidateRuntimeException(String code, String message, 
			Throwable cause) {
		super(code, message, cause);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param code 异常编码
	 * @param params 消息参数
	 * @param cause 异常
	 */
	public BTPMsgValidateRuntimeException(String code, Object[] params, 
			Throwable cause) {
		super(code, params, cause);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param code 异常编码
	 * @param params 消息参数
	 * @param message 消息
	 * @param cause 异常
	 */
	public BTPMsgValidateRuntimeException(String code, Object[] params, 
			String message, Throwable cause) {
		super(code, params, message, cause);
	}
}
