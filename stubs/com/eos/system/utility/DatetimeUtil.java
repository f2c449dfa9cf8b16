/*
 * Stand-in for the host platform's DatetimeUtil: only the members this library calls.
 */
package com.eos.system.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatetimeUtil {

	public static String getTimeAsString(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
