/*
 * Fills the inherited handler registry while it is constructed. For each properties resource the
 * loader sees, the file is read and closed, and each non-blank value is instantiated through
 * ClassUtils with the same loader, cast to IXmlEntryHandler and given to addHandler. Property keys
 * are ignored.
 */
package com.peldelia.btp.impl.core.runtime.cfg;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.api.core.utils.ClassUtils;
import com.peldelia.btp.api.core.utils.MetainfResources;
import com.peldelia.btp.spi.core.runtime.cfg.xml.DefaultXmlEntryHandlerRegistry;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Registers the handler classes listed, as property values, in every
 * META-INF/btp/XmlEntryHandler.btp.properties the class loader can see.
 */
public class ClassLoaderXmlEntryHandlerRegistry extends DefaultXmlEntryHandlerRegistry {

	private static final long serialVersionUID = -5402113874536165706L;

	public ClassLoaderXmlEntryHandlerRegistry(final ClassLoader classLoader) {
		MetainfResources.load(classLoader, RuntimeConstants.XML_ENTRY_HANDLER_FILE, new MetainfResources.ILoadAction() {
			public Object run(int idx, String metaInfResource, URL url) {
				Properties properties = new Properties();
				InputStream in = null;
				try {
					in = url.openStream();
					properties.load(in);
				} catch (IOException e) {
					// This exception, and a ClassCastException from a listed class that is not a
					// handler, are wrapped again by MetainfResources with the URL, which ends the
					// load.
					throw new BTPRuntimeException(ExceptionCodes.LOAD_META_INF_RESOURCE_ERROR,
							new String[] { url.toExternalForm() }, e);
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException e) {
						// ignore
					}
				}
				// stringPropertyNames is a set, so handlers from one file are added in no defined
				// order.
				for (String name : properties.stringPropertyNames()) {
					String handlerClass = properties.getProperty(name).trim();
					if (handlerClass.length() > 0) {
						addHandler((IXmlEntryHandler) ClassUtils.newInstance(handlerClass, classLoader));
					}
				}
				return null;
			}
		});
	}
}
