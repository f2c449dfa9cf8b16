/*
 * Keeps a shared id-to-resource map next to one id queue per timeout level. It fires each
 * resource's onTimout once the time since its begin time reaches its timeout. add fills both
 * structures but remove touches only the map. Each level's timer task reconciles the two by
 * pruning ids whose resource has left the map. A resource is checked only when a level holding it
 * ticks, so detection lags by up to the interval of its shortest level. destroy clears the map,
 * cancels every timer and nulls the arrays.
 */
package com.peldelia.btp.spi.core.timeout;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 默认的超时资源管理器。
 * <p/>超时级别默认用{@code TIMEOUT_LEVELS}，可以通过构造函数覆盖。
 * <p/>每个超时级别对应一个 {@link Timer} 和一个队列，定时器按该级别的间隔周期扫描队列。
 * <p/>资源的超时时间向上取整到秒后，放入所有能整除该时间的级别队列中。
 * <p/>扫描到已超时的资源时，先从资源表中移除；只有移除成功的扫描才会执行超时处理，因此不会重复执行。
 */
class DefaultTimeoutManager<T extends ITimeoutResource> implements ITimeoutManager<T> {
	/**
	 * Used only to report failures thrown from a resource's onTimout.
	 */
	private static ILogger logger = LoggerFactory.getLogger(DefaultTimeoutManager.class);
	/**
	 * The live set of resources; a queue entry with no map entry is stale and is dropped on that
	 * queue's next scan.
	 */
	private ConcurrentHashMap<String, T> resourceMap = new ConcurrentHashMap<String, T>();
	
	/**
	 * Default intervals in milliseconds, from 1 s to 60 s. With these, every positive timeout
	 * lands at least on the 1000 ms queue after rounding.
	 */
	private static final int[] TIMEOUT_LEVELS = new int[] {1000, 5000, 10000, 30000, 60000};  
	private int[] timeoutLevels = null;
	/**
	 * timers[i] and queues[i] belong to level timeoutLevels[i]; the three arrays share indexes.
	 */
	private Timer[] timers = null;
	private Queue<String>[] queues = null;
	
	DefaultTimeoutManager(String threadNamePrefix) {
		this(threadNamePrefix, TIMEOUT_LEVELS);
	}
	
	DefaultTimeoutManager(String threadNamePrefix, int[] timeoutLevels) {
		// A null or empty array falls back to TIMEOUT_LEVELS, so there is always at least one
		// level.
		if (timeoutLevels == null || timeoutLevels.length == 0) {
			timeoutLevels = TIMEOUT_LEVELS;
		}
		this.timeoutLevels = timeoutLevels;
		timers = new Timer[timeoutLevels.length];
		// Generic arrays can't be created directly, so a raw Queue array is made and assigned
		// unchecked.
		queues = new Queue[timeoutLevels.length];
		for (int i = 0; i < timeoutLevels.length; i++) {
			// With a null prefix, threads are named like "timeout-manger-level-[1000]ms";
			// otherwise the prefix plus a dash replaces the first part.
			String name = threadNamePrefix == null ? "timeout-manger-" : (threadNamePrefix + "-");
			// The true flag makes each timer thread a daemon, so pending timeouts don't keep the
			// JVM from exiting.
			timers[i] = new Timer(name + "level-[" + timeoutLevels[i] + "]ms", true);
			queues[i] = new ConcurrentLinkedQueue<String>();
			// Scanning starts right away and repeats every timeoutLevels[i] ms. At a fixed rate, a
			// run that starts late is followed by quick catch-up runs.
			timers[i].scheduleAtFixedRate(new TimeoutTimerTask(this, i), new Date(), timeoutLevels[i]);
		}		
	}
	
	/**
	 * This is an inner class, so resourceMap below is the enclosing manager's map. The manager
	 * passed in is that same instance; it supplies the queue and is the argument to onTimout.
	 */
	private class TimeoutTimerTask extends TimerTask {
		private int idx;
		private DefaultTimeoutManager timeoutManager;
		
		public TimeoutTimerTask(DefaultTimeoutManager timeoutManager, int idx) {
			this.idx = idx;
			this.timeoutManager = timeoutManager;
		}
		public void run() {
			// One timestamp per scan, so every resource in the pass is judged against the same
			// instant.
			long currentTimeMillis = System.currentTimeMillis();
			Queue<String> queue = timeoutManager.queues[idx];
			// The ConcurrentLinkedQueue iterator is weakly consistent. Ids added during the scan
			// may or may not be seen, and it.remove() works alongside concurrent adds.
			Iterator<String> it = queue.iterator();
			while (it.hasNext()) {
				String id = it.next();
				T resource = resourceMap.get(id);
				// The resource was already removed or fired through another level, so only the
				// stale id is dropped.
				if (resource == null) {
					it.remove();
					continue;
				}
				// The check uses the unrounded timeout. Example: a timeout of 1500 rounds to 2000,
				// so the id sits only on the 1000 ms queue. The tick about 1000 ms after the begin
				// time sees 1000 < 1500, and the next tick fires it.
				if (currentTimeMillis - resource.getBeginTime() >= resource.getTimeout()) {
					// Removing from the map first settles who handles the resource. If another
					// level's scan or remove() got there first, this returns null and nothing
					// fires, so onTimout runs at most once per add.
					resource = resourceMap.remove(id);
					it.remove();
					if (resource != null) {
						try {
							// Anything thrown by the handler, including Errors, is logged and
							// swallowed, so one failing resource doesn't kill the Timer thread and
							// stop scanning for the rest.
							resource.onTimout(id, timeoutManager);
						} catch (Throwable e) {
							logger.error("The timeout-resource '" + resource.getClass().getName() + "' and id '" + id + "' on time has error.", e);
						}
					}
				}
			}
		}
	}

	public void add(String resourceId, T resource) {
		if (resourceId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"resource-id"});
		}
		if (resource == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new Object[]{"resource"});
		}
		
		// 增加到这个MAP中。
		T oldResource = resourceMap.putIfAbsent(resourceId, resource);
		// A second add with the same id, even a concurrent one, fails with
		// DUPLICATED_TIMEOUT_RESOURCE. The existing resource is kept and nothing is queued for the
		// rejected one.
		if (oldResource != null) {
			// 重复
			throw new BTPRuntimeException(ExceptionCodes.DUPLICATED_TIMEOUT_RESOURCE, 
					new String[]{resourceId, String.valueOf(oldResource), String.valueOf(resource)});
		}
		long timeout = resource.getTimeout();
		// A timeout of zero or less puts the resource in the map but on no queue, so it never
		// fires and stays until remove or destroy.
		if (timeout > 0) {
			// 向上取整到秒
			timeout = (timeout + 999) / 1000 * 1000;
			
			// Example with the default levels: 30000 goes on the 1000, 5000, 10000 and 30000
			// queues but not 60000. 7500 rounds to 8000 and goes only on 1000. With custom levels
			// that divide no rounded value, the id is queued nowhere and never fires.
			for (int i = timeoutLevels.length - 1; i >= 0; i--) {
				long mod = timeout % timeoutLevels[i];
				if (mod == 0) {
					queues[i].add(resourceId);
				}
			}
		}
	}
	
	public T remove(String id) {
		if(id==null){
			return null;
		}
		// Only the map entry goes; each queue keeps the id until its next scan finds no resource
		// and prunes it.
		return resourceMap.remove(id);
	}

	public void destroy() {
		resourceMap.clear();
		// cancel lets a scan that is already running finish, but stops any further runs.
		if (timers != null) {
			for (Timer timer : timers) {
				if (timer != null) {
					timer.cancel();
				}
			}
		}
		queues = null;
		timers = null;
	}
	
	public Map<String, T> toMap() {
		// Copies into a new HashMap, so callers get a snapshot that later adds, removes or
		// timeouts don't change.
		return new HashMap<String, T>(resourceMap);
	}
}
