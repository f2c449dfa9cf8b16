/*
 * Lists the ways a message end is found by integer code; valueof turns blank text or an unknown
 * code such as 5 into MESSAGE_LENGTH, while non-numeric text throws NumberFormatException.
 */
package com.peldelia.btp.spi.core.communication;

import com.eos.system.utility.StringUtil;

//<br>设置报文结束标识符的模式
public enum MessageEndingMode {
	MESSAGE_LENGTH(0),
	ENDING_SYMBOL(1),
	FIXED_LENGTH(2);
	
	private int mode;
	
	private MessageEndingMode(int mode){
		this.mode = mode;
	}
	
	public int getMode() {
		return mode;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public static MessageEndingMode valueof(String mode){
		if(StringUtil.isNullOrBlank(mode)) return MESSAGE_LENGTH;
		
		int m = Integer.valueOf(mode);
		
		if(m == 0) return MESSAGE_LENGTH;
		
		if(m == 1) return ENDING_SYMBOL;
		
		if(m == 2) return FIXED_LENGTH;
		
		return MESSAGE_LENGTH;
	}
}
