/*
 * Stand-in for the host platform's model loader interface, which the platform calls with the
 * resources it found.
 */
package com.peldelia.ext.runtime.resource.loader;

import com.peldelia.ext.runtime.resource.model.IResourceCollection;

public interface IModelLoader {

	boolean isSupportLazyLoading();

	void load(IResourceCollection resourceCollection);
}
