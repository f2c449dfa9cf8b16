/*
 * Each method builds a new RuntimeEvent with the runtime as its source, sets one action and
 * dispatches it through the runtime's event listener manager. That manager must still be set when
 * the method is called. Stop and destroy events go through the two-argument dispatchEvent with
 * false, the others through the one-argument form.
 */
package com.peldelia.btp.impl.core.runtime;

import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.RuntimeEvent;

/**
 * Sends the runtime's lifecycle events: after init, before and after start and stop, and before
 * destroy.
 */
public class RuntimeEventNotification {
	private IRuntime runtime;

	public RuntimeEventNotification(IRuntime runtime) {
		this.runtime = runtime;
	}

	public void afterInitRuntime() {
		RuntimeEvent event = new RuntimeEvent(runtime);
		event.setAction(RuntimeEvent.ACTION_AFTER_INIT);
		runtime.getEventListenerManager().dispatchEvent(event);
	}

	public void startRuntime(boolean before) {
		RuntimeEvent event = new RuntimeEvent(runtime);
		if (before) {
			event.setAction(RuntimeEvent.ACTION_BEFORE_START);
		} else {
			event.setAction(RuntimeEvent.ACTION_AFTER_START);
		}
		runtime.getEventListenerManager().dispatchEvent(event);
	}

	public void stopRuntime(boolean before) {
		RuntimeEvent event = new RuntimeEvent(runtime);
		if (before) {
			event.setAction(RuntimeEvent.ACTION_BEFORE_STOP);
		} else {
			event.setAction(RuntimeEvent.ACTION_AFTER_STOP);
		}
		runtime.getEventListenerManager().dispatchEvent(event, false);
	}

	public void beforeDestroyRuntime() {
		RuntimeEvent event = new RuntimeEvent(runtime);
		event.setAction(RuntimeEvent.ACTION_BEFORE_DESTROY);
		// In DefaultRuntime this event makes the teardown listener destroy all managers, including
		// the one dispatching it.
		runtime.getEventListenerManager().dispatchEvent(event, false);
	}

}
