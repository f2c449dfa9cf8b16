/*
 * Stand-in for the host platform's StringUtil: only the members this library calls.
 */
package com.eos.system.utility;

public class StringUtil {

	public static boolean isNullOrBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNotNullAndBlank(String value) {
		return !isNullOrBlank(value);
	}
}
