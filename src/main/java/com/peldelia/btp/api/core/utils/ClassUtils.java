/*
 * Static helper that turns a class name into an instance; each failure becomes a
 * BTPRuntimeException with its own code, the class name as param and the original exception as
 * cause.
 */
package com.peldelia.btp.api.core.utils;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;

public abstract class ClassUtils {

	/**
	 * Loads the class through the given class loader (this class's own when null) and creates an
	 * instance with its no-argument constructor.
	 */
	public static Object newInstance(String className, ClassLoader classLoader) {
		if (className == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "class-name" });
		}
		ClassLoader loader = classLoader != null ? classLoader : ClassUtils.class.getClassLoader();
		Class<?> clazz;
		try {
			// The name is trimmed, so " a.B " loads a.B, but the error params keep the untrimmed
			// name; passing true runs static initialisers now.
			clazz = Class.forName(className.trim(), true, loader);
		} catch (ClassNotFoundException e) {
			throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_CLASS, new String[] { className }, e);
		}
		try {
			// Needs an accessible no-argument constructor; an exception thrown by that constructor
			// itself is not caught here.
			return clazz.newInstance();
		} catch (InstantiationException e) {
			throw new BTPRuntimeException(ExceptionCodes.INSTANTIATION_ERROR, new String[] { className }, e);
		} catch (IllegalAccessException e) {
			throw new BTPRuntimeException(ExceptionCodes.ILLEGALI_ACCESS_ERROR, new String[] { className }, e);
		}
	}
}
