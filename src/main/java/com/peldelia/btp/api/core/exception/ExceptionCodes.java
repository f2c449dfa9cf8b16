/*
 * Defines the string error codes used with this package's exceptions. Each code is built by
 * appending a three-character suffix to one shared prefix through a private helper, so all codes
 * here differ only in their last three characters. The public constants are computed when the
 * class initializes. Suffixes run from 001 to 028 with no gaps, and nothing checks them for
 * uniqueness, so a duplicate suffix would silently give two meanings the same code.
 */
package com.peldelia.btp.api.core.exception;

/**
 * 定义btp中异常码
 * 
 */
public class ExceptionCodes {

	/**
	 * @see NullPointerException
	 */
	public static final String NULL_POINTER = R_EX_CODE("001");

	/**
	 * 收到非法Event
	 */
	public static final String INVALID_EVENT_ACTION = R_EX_CODE("002");

	/**
	 * 分发事件处理时出错,此异常在分发事件时有异常抛出时会有,如找不到事件类型,实例化对象异常,非法访问,初始化时有异常等
	 */
	public static final String DISPATCH_EVENT_ERROR = R_EX_CODE("003");

	/**
	 * class not found exception
	 */
	public static final String NOT_FOUND_CLASS = R_EX_CODE("004");

	/**
	 * instantiation error
	 */
	public static final String INSTANTIATION_ERROR = R_EX_CODE("005");

	/**
	 * illegali access error
	 */
	public static final String ILLEGALI_ACCESS_ERROR = R_EX_CODE("006");

	/**
	 * IOC容器中已经存在对象的名称
	 */
	public static final String DUPLICATED_OBJECT_NAME = R_EX_CODE("007");

	/**
	 * IOC容器中对象不存在时抛出此异常
	 */
	public static final String NOT_FOUND_OBJECT = R_EX_CODE("008");

	/**
	 * 传入待检验的模块中包含有循环的依赖关系则抛出此异常
	 */
	public static final String MODULE_CIRCULAR_DEPENDENCY = R_EX_CODE("009");
	
	/**
	 * 找不到模块
	 */
	public static final String NOT_FOUND_MODULE = R_EX_CODE("010");

	/**
	 * 重复的模块名称
	 */
	public static final String DUPLICATED_MODULE_NAME = R_EX_CODE("011");

	/**
	 * 配置项重复
	 */
	public static final String DUPLICATED_CONFIGURATION = R_EX_CODE("012");

	/**
	 * 未找到配置项
	 */
	public static final String NOT_FOUND_CONFIGURATION = R_EX_CODE("013");

	/**
	 * 重复的配置条目
	 */
	public static final String DUPLICATED_CONFIGURATION_ENTRY = R_EX_CODE("014");

	/**
	 * 依赖模块中没有找到配置项
	 */
	public static final String NOT_FOUND_CONFIGURATION_ENTRY = R_EX_CODE("015");

	/**
	 * 加载配置异常
	 */
	public static final String LOAD_CONFIGURATION_ERROR = R_EX_CODE("016");

	/**
	 * 保存配置异常
	 */
	public static final String SAVE_CONFIGURATION_ERROR = R_EX_CODE("017");

	/**
	 * 未找到与schema对应的BXE配置解析类
	 */
	public static final String NOT_FOUND_XML_ENTRY_HANDLER = R_EX_CODE("018");

	/**
	 * 根据命名查找meta-inf下的资源时抛出的异常
	 */
	public static final String FIND_META_INF_RESOURCE_ERROR = R_EX_CODE("019");

	/**
	 * 加载classpath下资源异常
	 */
	public static final String LOAD_META_INF_RESOURCE_ERROR = R_EX_CODE("020");

	/**
	 * 运行容器为空
	 */
	public static final String RUNTIME_IS_NULL = R_EX_CODE("021");

	/**
	 * 运行容器未启动
	 */
	public static final String RUNTIME_IS_NOT_RUNNING = R_EX_CODE("022");

	/**
	 * 超时异常
	 */
	public static final String TIMEOUT_EXCEPTION = R_EX_CODE("023");

	/**
	 * 发送消息过程中Handler终止
	 */
	public static final String HANDLER_TERMINATION_EXCEPTION = R_EX_CODE("024");

	/**
	 * 消息通道重复
	 */
	public static final String DUPLICATED_MESSAGE_CHANNEL = R_EX_CODE("025");

	/**
	 * 超时资源重复
	 */
	public static final String DUPLICATED_TIMEOUT_RESOURCE = R_EX_CODE("026");

	/**
	 * 编码不支持
	 */
	public static final String ENCODING_UNSUPPORT = R_EX_CODE("027");

	/**
	 * 变量名已存在
	 */
	public static final String VARIABLE_NAME_EXIST = R_EX_CODE("028");

	/**
	 * This is a compile-time constant, so the constants declared above it already see "2004" even
	 * though it comes later in the text. If it were changed to a non-constant expression, those
	 * earlier initializers would run first, read null, and produce codes such as "null001".
	 */
	private static final String R_EX_PREFIX = "2004";

	private static String R_EX_CODE(String code) {
		// Plain concatenation with no length or null check. For example, TIMEOUT_EXCEPTION is
		// "2004" + "023" = "2004023", and a null suffix would give "2004null".
		return R_EX_PREFIX + code;
	}

}
