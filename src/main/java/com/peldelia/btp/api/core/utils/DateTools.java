package com.peldelia.btp.api.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTools {
	public static final SimpleDateFormat YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat HH_MM_SS = new SimpleDateFormat("HH:mm:ss");
	
	public static String getNow() {
		return getFormatString(YYYY_MM_DD_HH_MM_SS);
	}

	/**
	 * Formats the current moment with the given pattern in the default time zone. HH is the 0-23
	 * hour. The formatters are shared and not thread-safe, so each use holds the formatter's lock.
	 */
	public static String getFormatString(SimpleDateFormat format) {
		Calendar calendar = java.util.Calendar.getInstance();
		Date currentTime = calendar.getTime();
		String value;
		synchronized (format) {
			value = format.format(currentTime);
		}
		return value;
	}
	
	public static String getNowDate() {
		return getFormatString(YYYY_MM_DD);
	}
	
	public static String getNowTime() {
		return getFormatString(HH_MM_SS);
	}
}
