/*
 * Keeps runtime objects by string id in a concurrent map. The map is filled either explicitly
 * through addObject or lazily when getObject finds an id through ObjectFinder, using the runtime
 * given by setRuntime. Null ids and objects are rejected with NULL_POINTER codes, reused ids with
 * DUPLICATED_OBJECT_NAME, and unknown ids with NOT_FOUND_OBJECT; destroy empties the map.
 */
package com.peldelia.btp.impl.core.runtime;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.IObjectManager;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.IRuntimeAware;
import com.peldelia.btp.api.core.utils.ObjectFinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BTP运行时对象管理器的默认实现类.
 *    
 */
public class DefaultObjectManager implements IObjectManager, IRuntimeAware {

	private IRuntime runtime;
	private Map<String, Object> objectCache;

	public DefaultObjectManager() {
		this.objectCache = new ConcurrentHashMap<String, Object>();
	}

	public void addObject(String objectId, Object object) throws BTPRuntimeException {
		if (objectId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "object-id" });
		}
		if (object == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "object" });
		}
		// An id already present is never overwritten; the error carries the id and both objects'
		// string forms.
		Object existedObject = objectCache.get(objectId);
		if (existedObject != null) {
			throw new BTPRuntimeException(ExceptionCodes.DUPLICATED_OBJECT_NAME, new String[] { objectId, existedObject.toString(), object.toString() });
		}
		objectCache.put(objectId, object);
	}

	@SuppressWarnings("unchecked")
	public <T> T getObject(String objectId) {
		if (objectId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "object-id" });
		}
		// This is the fast path, taken without locking when the object is already cached.
		T object = (T) objectCache.get(objectId);
		if (object == null) {
			// Interned ids give one lock per id value, so concurrent first lookups of the same id
			// run ObjectFinder once while other ids proceed. The map is read again inside the lock
			// in case another thread filled it meanwhile.
			synchronized (objectId.intern()) {
				object = (T) objectCache.get(objectId);
				if (object == null) {
					object =  ObjectFinder.findObject(objectId, null, runtime);
					if (object != null) {
						objectCache.put(objectId, object);
					}
				}
				// A failed lookup caches nothing, so a later call searches again.
				if (object == null) {
					throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_OBJECT, new String[] { objectId });
				}
			}
		}
		return object;
	}

	public String[] getObjectIds() {
		// Returns a new array of the current keys; later additions or removals don't change it.
		return objectCache.keySet().toArray(new String[objectCache.size()]);
	}

	@SuppressWarnings("unchecked")
	public <T> T removeObject(String objectId) {
		if (objectId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "object-id" });
		}
		// Returns null when the id isn't present.
		return (T) objectCache.remove(objectId);
	}

	public void setRuntime(IRuntime runtime) {
		this.runtime = runtime;
	}

	public void destroy() {
		this.objectCache.clear();
	}

}
