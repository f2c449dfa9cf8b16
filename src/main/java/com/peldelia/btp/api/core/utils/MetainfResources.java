/*
 * Walks every URL the class loader reports for a resource name and hands each one, with a 0-based
 * index, to a caller-supplied action whose return value is ignored.
 */
package com.peldelia.btp.api.core.utils;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

public abstract class MetainfResources {

	public interface ILoadAction {
		Object run(int idx, String metaInfResource, URL url);
	}

	/**
	 * Runs the action on every resource of that name the class loader can see, in its order.
	 */
	public static void load(ClassLoader classLoader, String metaInfResource, ILoadAction action) {
		Enumeration<URL> urls;
		try {
			urls = classLoader.getResources(metaInfResource);
		} catch (IOException e) {
			throw new BTPRuntimeException(ExceptionCodes.FIND_META_INF_RESOURCE_ERROR,
					new String[] { metaInfResource }, e);
		}
		int idx = 0;
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			try {
				action.run(idx++, metaInfResource, url);
			} catch (RuntimeException e) {
				throw new BTPRuntimeException(ExceptionCodes.LOAD_META_INF_RESOURCE_ERROR,
						new String[] { url.toExternalForm() }, e);
			}
		}
	}
}
