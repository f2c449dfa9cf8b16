/*
 * Stand-in for the host platform's model resource: a file the platform found.
 */
package com.peldelia.ext.runtime.resource.model;

public interface IModelResource {

	String getPath();
}
