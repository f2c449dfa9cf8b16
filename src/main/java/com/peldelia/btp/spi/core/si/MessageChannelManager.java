/*
 * Keeps one process-wide registry, reached through INSTANCE, that maps each channel name to its
 * MessageChannel. addChannel registers a channel under its own getName() and refuses a second
 * channel with the same name. getChannel and removeChannel look up or drop a channel by that name,
 * and removeAll empties the registry. Null arguments or a channel without a name raise
 * BTPRuntimeException with NULL_POINTER before the map is touched; the map would reject null keys
 * or values anyway.
 */
package com.peldelia.btp.spi.core.si;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.tip.org.springframework.integration.core.MessageChannel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息通道管理器，负责统一管理系统级的消息通道。
 * 
 */
public class MessageChannelManager {
	/**
	 * 唯一实例。
	 */
	public static MessageChannelManager INSTANCE = new MessageChannelManager();
	
	/**
	 * ConcurrentHashMap lets channels be added, read and removed from several threads without
	 * outside locking.
	 */
	private ConcurrentHashMap<String, MessageChannel> messageChannelMap =
		new ConcurrentHashMap<String, MessageChannel>();
	
	/**
	 * 构造函数。
	 */
	private MessageChannelManager() {		
	}
	
	/**
	 * 添加消息通道。
	 * @param messageChannel
	 * @throws BTPRuntimeException - 当参数无效时会抛出异常。
	 * 
	 */
	public void addChannel(MessageChannel messageChannel) {
		if (messageChannel == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"message-channel"});
		}		
		if (messageChannel.getName() == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"message-channel-name"});
		}
		
		// 增加到这个MAP中。
		MessageChannel oldValue = messageChannelMap.putIfAbsent(messageChannel.getName(), messageChannel);
		// putIfAbsent checks and inserts in one atomic step. When two threads add the same name at
		// once, one wins and the other gets DUPLICATED_MESSAGE_CHANNEL, carrying the name, the
		// registered channel and the rejected one. A registration is never replaced.
		if (oldValue != null) {
			// 重复
			throw new BTPRuntimeException(ExceptionCodes.DUPLICATED_MESSAGE_CHANNEL, 
					new Object[]{messageChannel.getName(), oldValue, messageChannel});
		}
	}
	
	/**
	 * 返回消息通道。
	 * @param channelName
	 * @return
	 * @throws BTPRuntimeException - 当参数无效时会抛出异常。
	 * 
	 */
	public MessageChannel getChannel(String channelName) {
		if (channelName == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"message-channel-name"});
		}	
		
		// Returns null when no channel is registered under the name, so callers must check the
		// result.
		return messageChannelMap.get(channelName);
	}
		
	/**
	 * 去除消息通道。
	 * @param channelName
	 * @return
	 * @throws BTPRuntimeException - 当参数无效时会抛出异常。
	 * 
	 */
	public MessageChannel removeChannel(String channelName) {
		if (channelName == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"message-channel-name"});
		}
		
		// Returns the channel that was removed, or null if the name was not registered, so
		// removing twice is harmless.
		return messageChannelMap.remove(channelName);
	}
	
	/**
	 * 去除所有的消息通道。
	 * 
	 */
	public void removeAll() {
		// Drops every registration; channels added concurrently while the clear runs may or may
		// not survive it.
		messageChannelMap.clear();
	}
}
