package com.peldelia.btp.impl.core.runtime;

import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.RuntimeEvent;

/**
 * Action codes: 5 after init, 0 and 1 before and after start, 2 and 3 before and after stop, 6
 * before destroy. DefaultRuntime's cleanup listener matches 6, so both sides must change together.
 */
public class RuntimeEventNotification {
	private IRuntime runtime;

	public RuntimeEventNotification(IRuntime runtime) {
		this.runtime = runtime;
	}

	public void afterInitRuntime() {
		RuntimeEvent event = new RuntimeEvent(runtime);
		event.setAction(5);
		runtime.getEventListenerManager().dispatchEvent(event);
	}

	public void startRuntime(boolean before) {
		RuntimeEvent event = new RuntimeEvent(runtime);
		if (before) {
			event.setAction(0);
		} else {
			event.setAction(1);
		}
		runtime.getEventListenerManager().dispatchEvent(event);
	}

	public void stopRuntime(boolean before) {
		RuntimeEvent event = new RuntimeEvent(runtime);
		if (before) {
			event.setAction(2);
		} else {
			event.setAction(3);
		}
		runtime.getEventListenerManager().dispatchEvent(event, false);
	}

	public void beforeDestroyRuntime() {
		RuntimeEvent event = new RuntimeEvent(runtime);
		event.setAction(6);
		runtime.getEventListenerManager().dispatchEvent(event, false);
	}

}
