/*
 * Holds two public string constants, "ExceptionMessage" and "Head", with no behaviour.
 */
package com.peldelia.btp.api.core.exception;

public class ExceptionConstants {
	public static final String ExceptionMessage = "ExceptionMessage";
	public static final String MessageHead = "Head";
}
