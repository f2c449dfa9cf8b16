/*
 * Reads and writes pool settings as child elements of a configuration element and builds a live
 * resource pool from them. load fills an ObjectPoolDefinition with per-field defaults, and
 * writeAsChild emits the same child names. create instantiates the factory class and hands a
 * PoolConfig from convert to ResourcePoolFactory. The child element names must stay identical
 * between load and writeAsChild for a round trip to work.
 */
package com.peldelia.btp.api.core.utils;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.components.api.resmgr.pool.IResourceFactory;
import com.peldelia.components.api.resmgr.pool.IResourcePool;
import com.peldelia.components.api.resmgr.pool.PoolConfig;
import com.peldelia.components.api.resmgr.pool.ResourcePoolFactory;

import java.util.concurrent.TimeUnit;

import org.w3c.dom.Element;

/**
 * Helper for loading/writting {@link ObjectPoolDefinition} engine configuration element.
 * 
 */
public class ObjectPoolHelper {

	public static ObjectPoolDefinition load(Element objectPoolElt, String defaultFactoryClass){
		if(objectPoolElt == null)
			return null;
		
		ObjectPoolDefinition definition = new ObjectPoolDefinition();
		// Both sizes default to 50, keep-alive to 60, increase to 1 and checkout timeout to 5 when
		// the child element is absent.
		definition.setMinSize(DomUtils.getChildValueAsInt(objectPoolElt, "min-size", 50));
		definition.setMaxSize(DomUtils.getChildValueAsInt(objectPoolElt, "max-size", 50));
		// Ensures maxSize is never below minSize; for example, min-size 80 with max-size 50 stores
		// a max of 80.
		int maxSize = definition.getMaxSize() > definition.getMinSize() ? definition.getMaxSize() : definition.getMinSize();
		definition.setMaxSize(maxSize);
		definition.setKeepAliveTime(DomUtils.getChildValueAsInt(objectPoolElt, "keep-alive-time", 60));
		definition.setIncreaseSize(DomUtils.getChildValueAsInt(objectPoolElt, "increase-size", 1));
		definition.setCheckoutTimeout(DomUtils.getChildValueAsInt(objectPoolElt, "checkout-timeout", 5));
		// Falls back to the caller's defaultFactoryClass when no factory-class child is given.
		definition.setFactoryClass(DomUtils.getChildValue(objectPoolElt, "factory-class", defaultFactoryClass));
		
		return definition;
	}
	
	public static void writeAsChild(ObjectPoolDefinition definition, Element parentElt, String childName){
		if(definition == null || parentElt == null){
			return;
		}
		
		// The container element is created in the configuration namespace and appended before its
		// fields are written.
		Element definitionElt = (Element) parentElt.appendChild(parentElt.getOwnerDocument().createElementNS(RuntimeConstants.BTP_CONFIGURATION_NAMESPACE, childName));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "min-size", String.valueOf(definition.getMinSize()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "max-size", String.valueOf(definition.getMaxSize()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "keep-alive-time", String.valueOf(definition.getKeepAliveTime()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "increase-size", String.valueOf(definition.getIncreaseSize()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "checkout-timeout", String.valueOf(definition.getCheckoutTimeout()));
		DomUtils.setChildValueWithDefaultNamespace(definitionElt, "factory-class", definition.getFactoryClass());
	}
	
	public static IResourcePool create(ObjectPoolDefinition definition) {
		if(definition == null)
			return null;

		IResourceFactory resourceFactory = null;
		try {
			// Loads the factory via the thread context class loader. A missing or unusable factory
			// class stops the pool from being created.
			resourceFactory = (IResourceFactory)ClassUtils.newInstance(definition.getFactoryClass(), Thread.currentThread().getContextClassLoader());
		} catch (Throwable e) {
			// Any failure to instantiate or cast the factory is rethrown unchecked, with the class
			// name in the message.
			throw new RuntimeException("Can't create resource factory [" + definition.getFactoryClass() + "] of object pool.", e);
		}
		
		PoolConfig config = convert(definition);
		
		// convert is not null here, because definition was checked above.
		return ResourcePoolFactory.getInstance().createPool(config, resourceFactory);
	}
	
	public static PoolConfig convert(ObjectPoolDefinition definition) {
		if(definition == null)
			return null;
		
		int minSize = definition.getMinSize();
		int maxSize = definition.getMaxSize();
		int keepAliveTime = definition.getKeepAliveTime();
		int increaseSize = definition.getIncreaseSize();
		int checkoutTimeout = definition.getCheckoutTimeout();
		
		// The idle limit equals the minimum size, so with min-size 50 up to 50 idle resources are
		// kept.
		int maxIdleSize = minSize;

		// Both time values are passed with TimeUnit.SECONDS.
		return new PoolConfig(minSize, maxSize, 
				maxIdleSize, keepAliveTime, TimeUnit.SECONDS, 
				increaseSize, checkoutTimeout, TimeUnit.SECONDS);
	
	}
}
