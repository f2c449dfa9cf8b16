/*
 * Routes configuration change events to per-entry callbacks that subclasses implement. onEvent
 * rejects a null event, lets isGoOn veto the event, then chooses add, remove or modify handling
 * from the event's action. The array-level methods walk the entries and call the abstract
 * single-entry methods. They log and swallow any Throwable, so one failing entry does not stop the
 * rest.
 */
package com.peldelia.btp.spi.core.runtime.cfg;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;
import com.peldelia.btp.api.core.runtime.cfg.ConfigurationEvent;
import com.peldelia.btp.api.core.runtime.event.IEventListener;

import java.io.Serializable;

/**
 * 配置变更事件监听类
 * 
 */
public abstract class AbstractConfigurationEventListener implements
		IEventListener<ConfigurationEvent> {

	/**
	 * The logger is created with the runtime class, so log lines name the concrete subclass.
	 */
	protected ILogger logger = LoggerFactory.getLogger(getClass());

	/**
	 * @see com.peldelia.btp.api.core.runtime.event.IEventListener#onEvent
	 */
	@Override
	public void onEvent(ConfigurationEvent event) {
		if (event == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "configuration-event" });
		}

		// This check runs before the action is examined, so returning false skips every action,
		// modifications included.
		if (!isGoOn(event)) {
			return;
		}

		// A whole configuration and a single element are added, or removed, alike. Any other
		// action is ignored.
		if (event.getAction() == ConfigurationEvent.ACTION_ADDED_CONFIGURATION) {
			onAdd(event.getAddedEntries(), event);

		} else if (event.getAction() == ConfigurationEvent.ACTION_REMOVED_CONFIGURATION) {
			onRemove(event.getRemovedEntries(), event);

		} else if (event.getAction() == ConfigurationEvent.ACTION_ADDED_ELEMENT) {
			onAdd(event.getAddedEntries(), event);

		} else if (event.getAction() == ConfigurationEvent.ACTION_REMOVED_ELEMENT) {
			onRemove(event.getRemovedEntries(), event);

		} else if (event.getAction() == ConfigurationEvent.ACTION_MODIFIED_ELEMENT) {
			onModify(event.getBeforeModifiedEntries(),
					event.getAfterModifiedEntries(), event);
		}
	}

	/**
	 * 子类的扩展检测方法
	 * 
	 * @param event
	 * @return 是否继续执行本事件
	 */
	protected abstract boolean isGoOn(ConfigurationEvent event);

	/**
	 * 逐个添加配置项，单个失败只记录日志
	 * 
	 * @param addedEntries
	 * @param event
	 */
	protected void onAdd(Serializable[] addedEntries, ConfigurationEvent event) {
		if (addedEntries == null || addedEntries.length == 0) {
			return;
		}

		for (Serializable addedEntry : addedEntries) {
			try {
				// This calls the single-entry overload. Any Throwable, including an Error, is
				// caught and logged with the entry's toString, and the loop moves on to the next
				// entry.
				onAdd(addedEntry, event);
			} catch (Throwable e) {
				this.logger.error(
						"Add entry '" + addedEntry.toString() + "' error.", e);
			}
		}
	}

	/**
	 * 添加单个配置项
	 * 
	 * @param addedEntry
	 * @param event
	 */
	protected abstract void onAdd(Serializable addedEntry,
			ConfigurationEvent event) throws Throwable;

	/**
	 * 逐个移除配置项，单个失败只记录日志
	 * 
	 * @param removedEntries
	 * @param event
	 */
	protected void onRemove(Serializable[] removedEntries,
			ConfigurationEvent event) {
		if (removedEntries == null || removedEntries.length == 0) {
			return;
		}

		for (Serializable removedEntry : removedEntries) {
			try {
				onRemove(removedEntry, event);
			} catch (Throwable e) {
				this.logger.error("Remove entry '" + removedEntry.toString()
						+ "' error.", e);
			}
		}
	}

	/**
	 * 移除单个配置项
	 * 
	 * @param removedEntry
	 * @param event
	 */
	protected abstract void onRemove(Serializable removedEntry,
			ConfigurationEvent event) throws Throwable;

	/**
	 * 按下标逐对修改配置项，单个失败只记录日志
	 * 
	 * @param beforeModifiedEntries
	 * @param afterModifiedEntries
	 * @param event
	 */
	protected void onModify(Serializable[] beforeModifiedEntries,
			Serializable[] afterModifiedEntries, ConfigurationEvent event) {
		// Emptiness is judged by the before array alone, so an empty before array skips all calls
		// even if after entries exist.
		if (beforeModifiedEntries == null || beforeModifiedEntries.length == 0) {
			return;
		}

		// Pairs are matched by index, and the loop length comes only from the before array, so
		// after position i must correspond to before position i.
		for (int i = 0; i < beforeModifiedEntries.length; i++) {
			try {
				onModify(beforeModifiedEntries[i], afterModifiedEntries[i],
						event);
			} catch (Throwable e) {
				this.logger.error("Modify old entry '"
						+ beforeModifiedEntries[i] + "' , new entry '"
						+ afterModifiedEntries[i] + "' error.", e);
			}
		}
	}

	/**
	 * 修改单个配置项
	 * 
	 * @param oldEntry
	 * @param newEntry
	 * @param event
	 * @throws Throwable
	 */
	protected abstract void onModify(Serializable oldEntry,
			Serializable newEntry, ConfigurationEvent event) throws Throwable;
}
