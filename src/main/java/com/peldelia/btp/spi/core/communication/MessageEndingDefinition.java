/*
 * Holds the settings that decide where a message ends: the mode, an offset, a length with its
 * encoding and correction, a count of bytes to strip, and an ending symbol. MessageEndingHelper
 * fills it from configuration and writes it back.
 */
package com.peldelia.btp.spi.core.communication;

import java.io.Serializable;

//<br>解析报文长度的理解类
public class MessageEndingDefinition implements Serializable {
	private static final long serialVersionUID = -7584752121181790646L;
	
	/**
	 * Must be non-null before MessageEndingHelper.writeAsChild, which reads its code; load always
	 * sets it, falling back to MESSAGE_LENGTH.
	 */
	private MessageEndingMode mode;
	private int offset;
	private int length;
	private int initialBytesToStrip;
	/**
	 * Read from the symbol child; when written back, a null symbol writes no element.
	 */
	private String endingSymbol;
	private int correctedValue;
	/**
	 * Also read by code in writeAsChild, so it must be set; load always sets it, falling back to
	 * BINARY.
	 */
	private LengthAcquireMode lengthAcquireMode;
	
	public int getCorrectedValue() {
		return correctedValue;
	}
	public void setCorrectedValue(int correctedValue) {
		this.correctedValue = correctedValue;
	}
	public LengthAcquireMode getLengthAcquireMode() {
		return lengthAcquireMode;
	}
	public void setLengthAcquireMode(LengthAcquireMode lengthAcquireMode) {
		this.lengthAcquireMode = lengthAcquireMode;
	}
	public MessageEndingMode getMode() {
		return mode;
	}
	public void setMode(MessageEndingMode mode) {
		this.mode = mode;
	}
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public String getEndingSymbol() {
		return endingSymbol;
	}
	public void setEndingSymbol(String endingSymbol) {
		this.endingSymbol = endingSymbol;
	}
	public int getInitialBytesToStrip() {
		return initialBytesToStrip;
	}
	public void setInitialBytesToStrip(int initialBytesToStrip) {
		this.initialBytesToStrip = initialBytesToStrip;
	}
}
