package com.peldelia.btp.api.core.utils;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.IRuntimeAware;
import com.peldelia.btp.api.core.runtime.RuntimeConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Find out a Object.
 *
 */
public abstract class ObjectFinder {

	/**
	 * Find out Object according to given information.
	 * 
	 * @param objectId
	 *            the Object id
	 * @param fallbackClassName
	 *            the default class name
	 * @param classLoader
	 *            standard classLoader
	 * @return the Object
	 * @exception BTPRuntimeException
	 *                some errors occurred.
	 */
	public static <T> T findObject(String objectId,
			String fallbackClassName, ClassLoader classLoader) {
		
		// Find the class name of service implementation:
		// (1) Find out in system properties (indicated by user)
		final String systemProp = AccessController.doPrivileged(new PrivilegedAction<String>() {
			// Runs the property read with this class's own permissions when a security manager is
			// active.
			public String run() {
				return System.getProperty(objectId);
			}
		});
		// A system property named objectId holds a class name and takes priority over the META-INF
		// resource and the fallback.
		if (systemProp != null) {
			return (T)ClassUtils.newInstance(systemProp, classLoader);
		}

		// (2) Find from META-INF resource
		String metainfResource = RuntimeConstants.BTP_META_INF_ROOT + objectId;

		// Only the first resource the loader finds for "META-INF/btp/<objectId>" is read; a null
		// loader stands for this library's own.
		URL metainfUrl = (classLoader != null ? classLoader : ObjectFinder.class.getClassLoader())
				.getResource(metainfResource);
		
		if (metainfUrl != null) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(
						metainfUrl.openStream(), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					// Lines are trimmed first, so an indented "#" still counts as a comment. Every
					// line after the first class name is ignored.
					if (line.startsWith("#") || "".equals(line)) { //$NON-NLS-1$ //$NON-NLS-2$
						continue;
					} else {
						// the first non-comment line names the implementation class
						String serviceImpl = line;
						return (T)ClassUtils.newInstance(serviceImpl, classLoader);
					}
				}
				
			} catch (IOException e) {
				// A read failure is raised with the resource URL and does not fall through to the
				// fallback class.
				throw new BTPRuntimeException(
						ExceptionCodes.LOAD_META_INF_RESOURCE_ERROR,
						new String[] { metainfUrl.toExternalForm() }, e);
			} finally {
				// Also runs on the early return after instantiation.
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						// Ignore ...
						e.printStackTrace();
					}
				}
			}
		}

		// (3) Use default
		if (fallbackClassName != null
				&& fallbackClassName.trim().length() > 0) {
			// A null or blank fallback makes the method return null rather than throw.
			return (T)ClassUtils.newInstance(fallbackClassName, classLoader);
		} else {
			return null;
		}
	}
	
	/**
	 * Find out Object according to given information.
	 * 
	 * @param objectId
	 *            the Object id
	 * @param fallbackClassName
	 *            the default class name
	 * @param runtime
	 *            the current runtime
	 * @return the Object
	 * @exception BTPRuntimeException
	 *                some errors occurred.
	 */
	public static <T> T findObject(String objectId,
			String fallbackClassName, IRuntime runtime) {
		// A null runtime passes a null class loader.
		T service = findObject(objectId, fallbackClassName, runtime != null ? runtime.getClassLoader() : null);
		
		// The runtime is injected only after construction and only into IRuntimeAware instances.
		if(service instanceof IRuntimeAware){
			((IRuntimeAware)service).setRuntime(runtime);
		}
		
		return service;
	}
}
