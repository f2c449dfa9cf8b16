/*
 * Lists the inbound and outbound request, reply and error-reply channel kinds. Each name is the
 * dotted suffix that MessageChannelNameGenerator appends, so renaming one changes every generated
 * name of that kind.
 */
package com.peldelia.btp.spi.core.si;

public enum MessageChannelType {
	/**
	 *请求通道
	 */
	IN_REQUEST ("in.request.channel"),
	/**
	 *应答通道
	 */
	IN_REPLY ("in.reply.channel"),
	/**
	 *错误应答通道
	 */
	IN_REPLY_ERROR ("in.reply.error.channel"),
	/**
	 *请求通道
	 */
	OUT_REQUEST ("out.request.channel"),
	/**
	 *应答通道
	 */
	OUT_REPLY ("out.reply.channel"),
	/**
	 *错误应答通道
	 */
	OUT_REPLY_ERROR ("out.reply.error.channel");
	
	private String name;
	
	private MessageChannelType(String name) {
		this.name = name;	
	}
	
	public String getName() {
		return name;
	}
}
