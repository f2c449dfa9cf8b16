/*
 * Lists the message formats by integer code and turns a configured code string back into a
 * constant.
 */
package com.peldelia.btp.spi.core.communication;

import com.eos.system.utility.StringUtil;

//<br>获取报文的模式
public enum AcquireMode {
	//默认报文格式
	DEFAULT(0),
	//定长报文格式
	FIX_LENGTH(1),
	//分隔符报文格式
	DELIMITER(2), 
	//XML报文格式
	XML(3),
	//JSON报文格式
	JSON(4),
	//ISO8583金融报文标准
	ISO8583(5),
	//TAG-LENGTH-VALUE报文格式
	TAG(6);
	
	private int mode;
	
	private AcquireMode(int mode){
		this.mode = mode;
	}
	
	public int getMode() {
		return mode;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public static AcquireMode valueof(String mode){
		if(StringUtil.isNullOrBlank(mode)) return DEFAULT;
		
		// Non-numeric text such as "x" throws NumberFormatException here; blank text was already
		// mapped to DEFAULT, and an unknown number such as 9 falls through every check to DEFAULT
		// below.
		int t = Integer.valueOf(mode);
		
		if(t == 1) return FIX_LENGTH;
		
		if(t == 2) return DELIMITER;
		
		if(t == 3) return XML;
		
		if(t == 4) return JSON;
		
		if(t == 5) return ISO8583;
		
		if(t == 6) return TAG;
		
		return DEFAULT;
	}
}
