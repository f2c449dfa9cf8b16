/*
 * Keeps listeners registered per event name and delivers an event to those registered under its
 * name, in registration order or in reverse. Registration and removal run under the instance lock,
 * while lookups and dispatch read without it. Every dispatch hands the dispatcher an array copy of
 * the current list, so listeners added or removed during delivery only affect later events.
 * Runtime exceptions from listeners pass through unchanged, and any other throwable, errors
 * included, is wrapped in a BTPRuntimeException carrying the event name and action.
 */
package com.peldelia.btp.impl.core.runtime.event;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.event.Event;
import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.api.core.runtime.event.IEventListenerManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 默认的事件监听器管理类。
 *
 */
public class DefaultEventListenerManager implements IEventListenerManager {

	/**
	 * Writes go through synchronized methods. The concurrent map and the copy-on-write lists let
	 * getEventListeners, getEventNames and dispatchEvent read without taking the lock.
	 */
	private Map<String, List<IEventListener<?>>> eventListeners = new ConcurrentHashMap<String, List<IEventListener<?>>>();

	/**
	 * Shared zero-length result for blank or unknown names; having no elements, nothing a caller
	 * does to it can leak into later calls.
	 */
	private final IEventListener<?>[] EMPTY_LISTENER_ARRAY = new IEventListener<?>[0];

	public synchronized <T extends Event> void addEventListener(
			String eventName, IEventListener<T> listener) {
		if (eventName == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[]{"eventName"});
		}
		if (listener == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[]{"listener"});
		}
		// The get-then-put is atomic only because the method is synchronized; with the map alone,
		// two callers could each create a list and one list would be lost. Duplicates are not
		// checked, so a listener added twice receives each event twice.
		List<IEventListener<?>> listeners = eventListeners.get(eventName);
		if (listeners == null) {
			listeners = new CopyOnWriteArrayList<IEventListener<?>>();
			eventListeners.put(eventName, listeners);
		}
		listeners.add(listener);
	}

	public IEventListener<?>[] getEventListeners(String eventName) {
		if (eventName == null || eventName.length() == 0) {
			return EMPTY_LISTENER_ARRAY;
		}
		List<IEventListener<?>> listeners = eventListeners.get(eventName);
		if (listeners == null) {
			return EMPTY_LISTENER_ARRAY;
		}
		// Returns a snapshot, so later adds or removes do not change the array a caller holds.
		return listeners.toArray(new IEventListener<?>[0]);
	}

	public synchronized <T extends Event> void removeEventListener(
			String eventName, IEventListener<T> listener) {
		if (eventName == null || eventName.length() == 0) {
			return;
		}
		if (listener == null) {
			return;
		}
		List<IEventListener<?>> listeners = eventListeners.get(eventName);
		if (listeners != null) {
			// CopyOnWriteArrayList.remove drops only the first equal entry, so a listener added
			// twice under one name stays registered once; an emptied list stays in the map.
			listeners.remove(listener);
		}
	}

	public synchronized <T extends Event> void removeEventListener(
			IEventListener<T> listener) {
		if (listener == null) {
			return;
		}
		// Works on a snapshot of the names, and the call below re-enters the lock this thread
		// already holds, which Java monitors allow.
		String[] eventNames = getEventNames();
		for (String eventName : eventNames) {
			removeEventListener(eventName, listener);
		}
	}

	public synchronized void removeEventListeners(String eventName) {
		if (eventName == null || eventName.length() == 0) {
			return;
		}
		// Drops the whole entry, so the name also leaves getEventNames; removing single listeners
		// can leave a name with an empty list behind.
		eventListeners.remove(eventName);
	}

	public synchronized void removeEventListeners() {
		eventListeners.clear();
	}

	public String[] getEventNames() {
		// Includes names whose listener lists have become empty.
		return eventListeners.keySet().toArray(
				new String[eventListeners.size()]);
	}

	public synchronized void destroy() {
		// Same effect as removeEventListeners(); later addEventListener calls still work.
		eventListeners.clear();
	}

	/**
	 * Calls listeners in array order, which is registration order; an exception from one listener
	 * stops delivery to the rest.
	 */
	private IEventDispatcher DEFAULT_DISPATCHER = new IEventDispatcher() {
		public <T extends Event> void dispatchEvent(T event, IEventListener[] eventListeners) {
			for (IEventListener eventListener : eventListeners) {
				eventListener.onEvent(event);
			}
		}
	};

	private IEventDispatcher DEFAULT_REVERSE_DISPATCHER = new IEventDispatcher() {
		public <T extends Event> void dispatchEvent(T event, IEventListener[] eventListeners) {
			// The pre-decrement makes the first index length-1 and the last 0; for length 3 it
			// visits 2, 1, 0, and for length 0 the loop body never runs.
			for (int i = eventListeners.length; i > 0;) {
				eventListeners[--i].onEvent(event);
			}
		}
	};

	public <T extends Event> void dispatchEvent(T event, IEventDispatcher eventDispatcher) {
		if (event == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"event"});
		}
		if (eventDispatcher == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"eventDispatcher"});
		}
		// Only listeners registered under exactly event.getName() are reached; with no entry for
		// that name nothing happens and no error is raised.
		List<IEventListener<?>> listeners = eventListeners.get(event.getName());
		if (listeners != null) {
			try {
				eventDispatcher.dispatchEvent(event, listeners.toArray(new IEventListener<?>[0]));
			} catch (Throwable e) {
				// BTPRuntimeException and other runtime exceptions keep their type, so callers see
				// a listener's own runtime error unchanged.
				if (e instanceof RuntimeException) {
					throw (RuntimeException) e;
				}
				throw new BTPRuntimeException(ExceptionCodes.DISPATCH_EVENT_ERROR, new String[]{
						event.getName(), String.valueOf(event.getAction())
				}, e);
			}
		}
	}

	public <T extends Event> void dispatchEvent(T event) {
		// Defaults to registration order.
		dispatchEvent(event, false);
	}

	public <T extends Event> void dispatchEvent(T event, boolean reverse) {
		if (reverse) {
			dispatchEvent(event, DEFAULT_REVERSE_DISPATCHER);
		} else {
			dispatchEvent(event, DEFAULT_DISPATCHER);
		}
	}
}
