/*
 * Builds a channel name from a component type, a component id and a channel type by joining their
 * strings with dots, and rejects any null argument.
 */
package com.peldelia.btp.spi.core.si;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;

/**
 * 消息通道名称生成器。
 * 
 */
public abstract class MessageChannelNameGenerator {
	/**
	 * The private constructor leaves the static method as the only way this class is used.
	 */
	private MessageChannelNameGenerator() {		
	}
	
	/**
	 * 生成消息通道的名称。
	 * @param componentType
	 * @param componentId
	 * @param channelType
	 * @return
	 */
	public static String generateName(ChannelComponentType componentType, 
			String componentId, MessageChannelType channelType) {
		// Arguments are checked in the order channel type, component type, id, so when several are
		// null the error names the channel type.
		if (channelType == null) {
			throw new BTPRuntimeException(ExceptionCodes.RUNTIME_IS_NULL, new Object[]{"channel-type"});
		}
		if (componentType == null) {
			throw new BTPRuntimeException(ExceptionCodes.RUNTIME_IS_NULL, new Object[]{"component-type"});
		}
		if (componentId == null) {
			throw new BTPRuntimeException(ExceptionCodes.RUNTIME_IS_NULL, new Object[]{"component-id"});
		}
		
		// Example: TRANS_SERVER, id "t1" and IN_REQUEST give "trans_server.t1.in.request.channel".
		// The id and the channel type's name may themselves contain dots, so the result can't be
		// split back into its three parts.
		return componentType.getName() + "." + componentId + "." + channelType.getName(); 
	}
	
}
