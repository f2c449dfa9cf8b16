/*
 * Names the encodings of a length field by integer code; valueof maps blank text or an unknown
 * code such as 7 to BINARY, and non-numeric text throws NumberFormatException.
 */
package com.peldelia.btp.spi.core.communication;

import com.eos.system.utility.StringUtil;

//<br>获取报文长度的模式
public enum LengthAcquireMode {
	BINARY(0),
	HEX(1),
	ASCII(2), 
	BCD(3);
	
	private int mode;
	
	private LengthAcquireMode(int mode){
		this.mode = mode;
	}
	
	public int getMode() {
		return mode;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public static LengthAcquireMode valueof(String mode){
		if(StringUtil.isNullOrBlank(mode)) return BINARY;
		
		int m = Integer.valueOf(mode);
		
		if(m == 0) return BINARY;
		
		if(m == 1) return HEX;
		
		if(m == 2) return ASCII;
		
		if(m == 3) return BCD;
		
		return BINARY;
	}
}
