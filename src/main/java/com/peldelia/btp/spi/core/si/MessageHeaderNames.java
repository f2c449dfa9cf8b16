/*
 * Collects the string keys used for message headers. Most keys are PREFIX plus a dotted suffix, so
 * they read like "$btp.message.id". A second group, such as "from", "to", "replyTo" and "TX_CODE",
 * has no prefix. Every field is a static final String built from literals, which makes it a
 * compile-time constant whose value is copied into the classes that use it; changing a value means
 * recompiling those classes too. BUSINESS_JOURNAL_NUMBER and HEADER_BUSS_SERIAL_CODE_KEY carry the
 * same Chinese description but different keys, so a reader must use the exact constant the writer
 * used.
 */
package com.peldelia.btp.spi.core.si;

/**
 * 消息头名字。
 * 
 */
public class MessageHeaderNames {
	/**
	 * 通用消息头的前缀。
	 */
	public static final String PREFIX = "$btp.";

	/**
	 * 请求通道ID。
	 */
	public static final String REQUEST_CHANNEL_ID = PREFIX
			+ "request.channel.id";

	/**
	 * 应答通道ID。
	 */
	public static final String REPLY_CHANNEL_ID = PREFIX + "reply.channel.id";

	/**
	 * 错误应答通道ID。
	 */
	public static final String REPLY_ERROR_CHANNEL_ID = PREFIX
			+ "reply.error.channel.id";

	/**
	 * 要使用的通道ID字段。
	 */
	public static final String CHNNEL_ID_FIELD_TO_USE = PREFIX
			+ "channel.id.field.to.use";

	/**
	 * 消息ID。
	 */
	public static final String MESSAGE_ID = PREFIX + "message.id";

	/**
	 * 消息异常标志。
	 */
	public static final String MESSAGE_EXCEPTION_FLAG = PREFIX + "exception";

	/**
	 * 消息异常类型。
	 */
	public static final String MESSAGE_EXCEPTION_TYPE = PREFIX
			+ "exception.type";

	/**
	 * 内核服务类型。
	 */
	public static final String KERNEL_SERVICE_TYPE = PREFIX
			+ "kernel.service.type";

	/**
	 * 内核服务的代码。
	 */
	public static final String KERNEL_SERVICE_CODE = PREFIX
			+ "kernel.service.code";
	
	/**
	 * 内核服务的交易码。
	 */
	public static final String KERNEL_SERVICE_CODE_TRANS = PREFIX
			+ "kernel.service.code.transcode";

	/**
	 * 传输服务是否单向。
	 */
	public static final String TRANSPORT_SERVICE_IS_ONE_WAY = PREFIX
			+ "transportservice.is.one.way";

	/**
	 * 传输服务流水的处理类型。
	 */
	public static final String TRANSPORT_SERVICE_PROCESS_TYPE = PREFIX
			+ "transportservice.process.type";

	/**
	 * 主机交易的调用类型。
	 */
	public static final String HOSTTRANS_CALLTYPE = PREFIX + "hosttrans.calltype";

	/**
	 * 事件服务的调用类型。
	 */
	public static final String EVENT_SERVICE_CALLTYPE = PREFIX
			+ "eventservice.calltype";

	/**
	 * 是否是从Transport发起的主机交易调用。
	 */
	public static final String CALL_HOSTTRANS_FROM_TRANS_FLAG = PREFIX
			+ "call.hosttrans.from.trans";

	/**
	 * 是否是从客户端过来的Transport调用。
	 */
	public static final String CALL_TRANS_FROM_CLIENT_FLAG = PREFIX
			+ "call.trans.from.client";

	/**
	 * 是否是从客户端过来的eventTransport调用。
	 */
	public static final String CALL_EVENT_FROM_CLIENT_FLAG = PREFIX
			+ "call.event.from.client";

	/**
	 * 从客户端过来时为Transport分配的RPC临时通道的id。
	 */
	public static final String CALL_TRANS_FROM_CLIENT_FLAG_TEMP_CHANNEL = PREFIX
			+ "call.trans.from.client.temp.channel";

	/**
	 * 从客户端过来时为EventTransport分配的RPC临时通道的id。
	 */
	public static final String CALL_EVENT_FROM_CLIENT_FLAG_TEMP_CHANNEL = PREFIX
			+ "call.event.from.client.temp.channel";

	/**
	 * 协同消息ID。
	 */
	public static final String CORRELATION_ID = PREFIX + "correlation.id";
	
	/**
	 * 传入的TransportService服务的定义。
	 */
	public static final String TRANSPORT_SERVICE_DEFINITION = PREFIX + "transportservice.definition";
	
	/**
	 * 业务流水号。
	 */
	public static final String BUSINESS_JOURNAL_NUMBER = PREFIX + "business.journal.number";
	
	/**
	 * 入站功能码。
	 */
	public static final String INBOUND_FUNCTION_CODE = PREFIX + "inbound.function.code";
	
	/**
	 * 传入的HostTransService服务的定义。
	 */
	public static final String HOST_TRANS_SERVICE_DEFINITION = PREFIX + "host.trans.service.definition";
	
	/**
	 * 端点ID。
	 */
	public static final String ENDPOINT_ID = PREFIX + "endpoint.id";

	/**
	 * 消息是否来自远程。
	 */
	public static final String MESSAGE_FROM_REMOTE = PREFIX + "message.from.remote";
	
	/**
	 * 远程调用者的本地连接的URL。
	 */
	public static final String REMOTE_CALLER_LOCAL_URL = PREFIX + "remote.caller.local.url";
	
	/**
	 * 目标ID。
	 */
	public static final String TARGET_ID = PREFIX + "targetId";
	
	/**
	 * 目标类型。
	 */
	public static final String TARGET_TYPE = PREFIX + "targetType";
	
	/**
	 * 消息来源
	 */
	public static final String HEADER_FROM_KEY = "from";
	/**
	 * 消息去向
	 */
	public static final String HEADER_TO_KEY = "to";
	/**
	 * 消息来源区
	 */
	public static final String HEADER_SOURCE_KEY = "source";
	/**
	 * 全局消息ID
	 */
	public static final String HEADER_GLOBAL_MESSAGE_ID = "globalMessageID";
	/**
	 * 业务流水号
	 */
	public static final String HEADER_BUSS_SERIAL_CODE_KEY = "bussSerialCode";
	/**
	 * 终端号
	 */
	public static final String HEADER_TERMINAL_ID_KEY = "terminalID";
	/**
	 * 应答目标
	 */
	public static final String HEADER_REPLY_TO_KEY = "replyTo";
	/**
	 * 消息创建时间
	 */
	public static final String HEADER_CREATE_TIME_KEY = "created";
	
	/**
	 * 交易服务中的流水号
	 */
	public static final String HEADER_TRANSPORT_ID_KEY = "transportId";
	/**
	 * 发送节点的消息唯一ID
	 */
	public static final String HEADER_OUT_MESSAGE_ID_KEY = "outMessageId";
	
	/**
	 * 应答方的消息唯一ID
	 */
	public static final String HEADER_RESPONSE_MESSAGE_ID_KEY = "responseMessageId";
	
	/**
	 * 交易码
	 */
	public static final String TX_CODE = "TX_CODE";
	
	/**
	 * The key equals the constant's own name and has no PREFIX, like TX_CODE above.
	 */
	public static final String TRANSPORT_CALLBACK = "TRANSPORT_CALLBACK";
	
	/**
	 * Also unprefixed, with text matching the constant name, so it sits outside the "$btp." group
	 * of keys.
	 */
	public static final String ORIGIN_REQ_DATA = "ORIGIN_REQ_DATA";
	/**
	 * 消息超时时间。
	 */
	public static final String HEADER_EXPIRE_TIME_KEY = PREFIX + "expires";
	
	/**
	 * 消息发送的系统名称。
	 */
	public static final String SYSTEM_NAME = PREFIX + "bip";
	
	/**
	 * 是否需要记录系统日志。
	 */
	public static final String IS_RECORD_SYSTEM_LOG = PREFIX + "record.system.log";
	
	/**
	 * 是否记录交易流水。
	 */
	public static final String IS_RECORD_TRANS_JOURNAL = PREFIX + "record.trans.journal";
	
	/**
	 * 客户端到服务端的请求是否需要加密。
	 */
	public static final String IS_SECURE = PREFIX + "secure";
	
	/**
	 * 是否为单向交易。
	 */
	public static final String IS_ONE_WAY = PREFIX + "one.way";
	
	/**
	 * 交易流水。
	 */
	public static final String MESSAGE_REF = PREFIX + "message.ref";
	
	/**
	 * 是否更容易得到交易码。
	 */
	public static final String IS_EASY_ACQUIRE_TX_CODE = PREFIX + "easy.acquire.tx.code";
	
	/**
	 * 应答successChannel上的响应消息ID
	 */
	public static final String RESP_MESSAGE_ID = PREFIX + "response.message.id";
	
	/**
	 * 应答errorChannel上的响应消息ID
	 */
	public static final String RESP_ERROR_MESSAGE_ID = PREFIX + "response.error.message.id";
	/**
	 * 编码名称
	 */
	public static final String ENCODING = PREFIX + "encoding";
}
