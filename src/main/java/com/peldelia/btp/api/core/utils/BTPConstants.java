/*
 * String constants naming the xml, json and fixed-length data formats, plus the prefix for blank
 * or numeric item names.
 */
package com.peldelia.btp.api.core.utils;

/**
 * BTP通用的常量
 */
public class BTPConstants {
	// -------------数据类型相关常量-----------------
	public static final String XmlTypeDefinition = "xml";
	public static final String JsonTypeDefinition = "json";
	public static final String FixedLength = "fixed_length";

	/**
	 * 当数据子项名称为空或者是纯数字的时候，默认加一个前缀，如 ns
	 */
	public static final String DefaultPrefix = "ns";

}
