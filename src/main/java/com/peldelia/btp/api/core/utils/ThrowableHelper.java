/*
 * Formats throwables as text. It can produce a plain stack trace, or a stack trace followed by an
 * error code and a localized message when the direct cause is a BTPMsgValidateRuntimeException.
 * The message text is looked up first in the exception resource messages, then in
 * ExceptionMessageHelper, and is formatted with the exception's parameters.
 */
package com.peldelia.btp.api.core.utils;

import com.eos.system.utility.StringUtil;
import com.peldelia.btp.api.core.exception.BTPMsgValidateRuntimeException;
import com.peldelia.btp.spi.core.exception.ExceptionMessageHelper;
import com.peldelia.ext.system.utility.international.ResourceMessageUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableHelper {
	
	public static String toStackTraceString(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
	
	public static String toCodeMsgStackTraceString(Throwable throwable) {
		StringWriter sw = new StringWriter();
		throwable.printStackTrace(new PrintWriter(sw));
		// Only the direct cause is inspected, not the throwable itself or deeper causes.
		if(throwable.getCause() instanceof BTPMsgValidateRuntimeException) {
			BTPMsgValidateRuntimeException exception = (BTPMsgValidateRuntimeException) throwable.getCause();
			String code = exception.getCode();
			// The ErrorCode line is written even for a null code, which StringWriter appends as
			// "null". ErrorMsg then stays empty.
			sw.append("ErrorCode:").append(code).append("\r\n").append("ErrorMsg:");
			if (StringUtil.isNotNullAndBlank(code)) {
				String msg = getLocalErrorMessage(code, exception.getParams());
				sw.append(msg);
			}
			sw.append("\r\n");
		}
		return sw.toString();
	}
	
	public static String getLocalErrorMessage(String errorCode, Object... params) {
		String errorMsg = ResourceMessageUtil.getExceptionResourceMessage(errorCode);
		// A blank resource message falls through to ExceptionMessageHelper's catalogue before
		// formatting.
		if(StringUtil.isNullOrBlank(errorMsg)) {
			errorMsg = ExceptionMessageHelper.getMessage(errorCode);
		}
		return ExceptionMessageHelper.format(errorMsg, params);
	}
	
	

}
