/*
 * Appends a value wrapped in square brackets to a StringBuffer, the same bracket style that the
 * log records use.
 */
package com.peldelia.btp.api.core.logger;

/**
 * 简单的帮助工具类，对一些向StringBuffer中追加内容的操作做了包装
 * 
 * 
 */
public final class SystemLoggerHelper {

    public static final String LEFT_BRACE = "[";

    public static final String RIGHT_BRACE = "]";

    /**
     * 将字符串的内容追加到StringBuffer
     * 
     * @param toJoin
     * @param sb
     */
    public static void appendToBuffer(String toJoin, StringBuffer sb) {
        // For example, "abc" appends [abc], 42L appends [42], and a null string appends [null].
        sb.append(LEFT_BRACE).append(toJoin).append(RIGHT_BRACE);
    }

    /**
     * 将char的内容追加到StringBuffer
     * 
     * @param toJoin
     * @param sb
     */
    public static void appendToBuffer(char toJoin, StringBuffer sb) {
        sb.append(LEFT_BRACE).append(toJoin).append(RIGHT_BRACE);
    }

    /**
     * 将long的内容追加到StringBuffer
     * 
     * @param toJoin
     * @param sb
     */
    public static void appendToBuffer(long toJoin, StringBuffer sb) {
        sb.append(LEFT_BRACE).append(toJoin).append(RIGHT_BRACE);
    }
}
