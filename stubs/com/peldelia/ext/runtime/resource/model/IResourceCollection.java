/*
 * Stand-in for the host platform's resource collection: the model resources added since the last
 * load.
 */
package com.peldelia.ext.runtime.resource.model;

public interface IResourceCollection {

	IModelResource[] addedModel();
}
