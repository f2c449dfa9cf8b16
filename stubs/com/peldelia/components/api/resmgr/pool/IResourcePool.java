/*
 * Stand-in for the host platform's resource pool.
 */
package com.peldelia.components.api.resmgr.pool;

public interface IResourcePool {

	/**
	 * Takes an idle resource, creates one below the maximum size, or waits up to the checkout
	 * timeout; null when none came in time.
	 */
	Object checkout() throws Exception;

	void checkin(Object resource);
}
