/*
 * Stand-in for the host platform's pooled-resource factory.
 */
package com.peldelia.components.api.resmgr.pool;

public interface IResourceFactory {

	Object create() throws Exception;
}
