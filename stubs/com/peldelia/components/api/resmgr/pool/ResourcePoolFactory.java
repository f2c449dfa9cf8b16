/*
 * Stand-in for the host platform's pool factory: a small blocking pool built from a PoolConfig
 * and an IResourceFactory.
 */
package com.peldelia.components.api.resmgr.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ResourcePoolFactory {

	private static final ResourcePoolFactory INSTANCE = new ResourcePoolFactory();

	public static ResourcePoolFactory getInstance() {
		return INSTANCE;
	}

	public IResourcePool createPool(final PoolConfig config, final IResourceFactory factory) {
		return new IResourcePool() {
			private final LinkedBlockingQueue<Object> idle = new LinkedBlockingQueue<Object>();
			private final AtomicInteger created = new AtomicInteger();

			public Object checkout() throws Exception {
				Object resource = idle.poll();
				if (resource != null) {
					return resource;
				}
				if (created.incrementAndGet() <= config.maxSize) {
					return factory.create();
				}
				created.decrementAndGet();
				return idle.poll(config.checkoutTimeout, config.checkoutUnit);
			}

			public void checkin(Object resource) {
				if (idle.size() < Math.max(config.maxIdleSize, 1)) {
					idle.offer(resource);
				} else {
					created.decrementAndGet();
				}
			}
		};
	}
}
