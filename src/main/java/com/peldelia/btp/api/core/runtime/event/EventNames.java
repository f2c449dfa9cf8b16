/*
 * Turns an event class's simple name into a lowercase, underscore-separated event name and caches
 * it by that simple name.
 */
package com.peldelia.btp.api.core.runtime.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件名称
 * 
 */
public abstract class EventNames {
	/**
	 * 事件类名与事件名的映射
	 */
	private static Map<String/** 事件类的简单名称 */
	, String/** 事件的名称 */
	> eventclass_eventname_mapping = new ConcurrentHashMap<String, String>();

	/**
	 * 构建事件名称，规则：
	 * 
	 * 根据大写字母，分割单词，转换为小写，单词之间用下划线连接
	 * 
	 * 例如： 事件类名 事件名称 OnLineUserCount on_line_user_count
	 * 
	 * @param clazz
	 * @return
	 */
	public static <T extends Event> String build(Class<T> clazz) {
		String className = clazz.getSimpleName();
		// Classes in different packages with the same simple name share one cached entry.
		String eventName = eventclass_eventname_mapping.get(className);
		if (eventName != null) {
			return eventName;
		}
		StringBuilder tmp = new StringBuilder();
		for (int i = 0; i < className.length(); i++) {
			char c = className.charAt(i);
			// An underscore goes before each uppercase letter except the first character, so
			// OnLineUserCount becomes on_line_user_count and URLEvent becomes u_r_l_event.
			if (c >= 'A' && c <= 'Z' && tmp.length() > 0) {
				tmp.append("_");
			}
			tmp.append(Character.toLowerCase(c));
		}
		eventName = tmp.toString();
		eventclass_eventname_mapping.put(className, eventName);
		return eventName;
	}

}
