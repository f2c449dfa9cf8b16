/*
 * Keeps every registered configuration by id and indexes each configuration's entries by class and
 * id, so one entry can be read, added, removed or replaced without knowing which configuration
 * holds it. Mutating methods change the index and the owning IConfiguration together, then
 * dispatch a ConfigurationEvent through the notification helper. setRuntime has to be called
 * first: until then the helper and runtime are null, so any change that reaches its event, and any
 * listener registration, throws NullPointerException.
 */
package com.peldelia.btp.impl.core.runtime.cfg;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.IRuntimeAware;
import com.peldelia.btp.api.core.runtime.cfg.ConfigurationEvent;
import com.peldelia.btp.api.core.runtime.cfg.IConfiguration;
import com.peldelia.btp.api.core.runtime.cfg.IConfigurationManager;
import com.peldelia.btp.api.core.runtime.event.EventNames;
import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultConfigurationManager implements IConfigurationManager, IRuntimeAware {
	/**
	 * Outer key is the entry's exact runtime class name and inner key the entry id, so ids need
	 * only be unique within one class. A lookup by a supertype finds nothing: an entry of class B
	 * extends A is stored under B's name, so getEntry(A.class, id) returns null.
	 */
	private Map<String, Map<String, EntryHolder>> entryMap = new ConcurrentHashMap<String, Map<String, EntryHolder>>();
	/**
	 * Insertion order makes getConfigurationIds and getConfigurations list configurations in the
	 * order they were added.
	 */
	private Map<String, IConfiguration> configurationid_configuration_mapping = new LinkedHashMap<String, IConfiguration>();

	private ConfigurationEventNotification notification;
	
	private IRuntime runtime;

	/**
	 * Remembers which configuration an indexed entry came from, so removeEntry and updateEntry can
	 * reach that configuration from a class and id alone.
	 */
	private class EntryHolder {
		public String configurationId;
		public Serializable entry;
	}

	/**
	 * Returns null when nothing of that class was ever indexed; an emptied per-class map is left
	 * in place.
	 */
	private EntryHolder _removeEntry(Class type, String entryId) {
		Map<String, EntryHolder> subMap = entryMap.get(type.getName());
		if (subMap == null) {
			return null;
		}
		return subMap.remove(entryId);
	}

	private EntryHolder _getEntry(Class type, String entryId) {
		Map<String, EntryHolder> subMap = entryMap.get(type.getName());
		if (subMap == null) {
			return null;
		}
		return subMap.get(entryId);
	}

	/**
	 * Files the entry under its own runtime class, creating the per-class map on first use. A null
	 * entry fails with NullPointerException at getClass, and an id already used for that class
	 * throws DUPLICATED_CONFIGURATION_ENTRY, leaving the earlier entry indexed.
	 */
	private void _addEntry(String configurationId, String entryId,
			Serializable entry) {
		Map<String, EntryHolder> subMap = entryMap.get(entry.getClass()
				.getName());
		if (subMap == null) {
			subMap = new ConcurrentHashMap<String, EntryHolder>();
			entryMap.put(entry.getClass().getName(), subMap);
		}
		EntryHolder existedHolder = subMap.get(entryId);
		if (existedHolder != null) {
			throw new BTPRuntimeException(
					ExceptionCodes.DUPLICATED_CONFIGURATION_ENTRY, new String[] {
							entryId, existedHolder.entry.toString(), entry.toString() });
		}

		EntryHolder entryHolder = new EntryHolder();
		entryHolder.entry = entry;
		entryHolder.configurationId = configurationId;
		subMap.put(entryId, entryHolder);
	}

	public void addConfiguration(String configurationId,
			IConfiguration configuration) {
		if(configurationId == null){
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"configurationId"});
		}
		if(configuration == null){
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"configuration"});
		}
		IConfiguration existedConfiguration = configurationid_configuration_mapping
				.get(configurationId);
		// A duplicate configuration id is rejected before any entry is indexed, so the existing
		// configuration and its entries stay unchanged.
		if (existedConfiguration != null) {
			throw new BTPRuntimeException(
					ExceptionCodes.DUPLICATED_CONFIGURATION, new String[] {
							configurationId, existedConfiguration.toString(),
							configuration.toString() });
		}

		Serializable[] entries = configuration.getEntries();
		String[] entryIds = configuration.getEntryIds();

		// getEntries and getEntryIds are parallel arrays, and entry i is indexed under id i. If one
		// fails, the entries indexed before it are dropped again, so the index is left as it was.
		for (int i = 0; i < entries.length; i++) {
			try {
				_addEntry(configurationId, entryIds[i], entries[i]);
			} catch (RuntimeException e) {
				// For entries A1, B1, A2 under ids x, y, x, step i = 2 throws on the repeated x of
				// class A, so x under A and y under B are removed before the exception is
				// rethrown.
				for (int j = 0; j < i; j++) {
					_removeEntry(entries[j].getClass(), entryIds[j]);
				}
				throw e;
			}
		}
		// Registered only after every entry is indexed, so a failed add leaves neither map changed
		// and sends no event.
		configurationid_configuration_mapping.put(configurationId, configuration);
		
		notification.addConfiguration(configurationId, configuration);
	}

	public IConfiguration removeConfiguration(String configurationId) {
		if(configurationId == null){
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"configurationId"});
		}
		IConfiguration removedConfiguration = configurationid_configuration_mapping.remove(configurationId);
		// An unknown id returns null and sends no event.
		if(removedConfiguration == null){
			return null;
		}
		String[] entryIds = removedConfiguration.getEntryIds();
		Serializable[] entries = removedConfiguration.getEntries();
		
		for (int i = 0; i < entryIds.length; i++) {
			String entryId = entryIds[i];
			Serializable entry = entries[i];
			// Relies on getEntryIds and getEntries still being parallel; each entry is dropped by
			// its own class and its id.
			_removeEntry(entry.getClass(), entryId);
		}
		notification.removeConfiguration(configurationId, removedConfiguration);
		return removedConfiguration;
	}

	public IConfiguration getConfiguration(String configurationId) {
		if(configurationId == null){
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"configurationId"});
		}
		return configurationid_configuration_mapping.get(configurationId);
	}

	public String[] getConfigurationIds() {
		return configurationid_configuration_mapping.keySet().toArray(
				new String[configurationid_configuration_mapping.size()]);
	}

	public IConfiguration[] getConfigurations() {
		return configurationid_configuration_mapping.values().toArray(
				new IConfiguration[configurationid_configuration_mapping.size()]);
	}

	public <T extends Serializable> T removeEntry(Class<T> type, String entryId) {
		if (type == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entry-type" });
		}
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entry-id" });
		}

		// The index entry is dropped before the configuration is consulted, and type must be the
		// entry's exact class for the lookup to hit.
		EntryHolder entryHolder = _removeEntry(type, entryId);
		if(entryHolder==null)
			return null;

		IConfiguration configuration = getConfiguration(entryHolder.configurationId);
		if(configuration==null)
			return null;
		
		Serializable removed = configuration.removeEntry(entryId);
		
		// An event is sent only when the configuration itself returned a removed entry; the value
		// is cast unchecked to T.
		if(removed != null){
			notification.removeEntry(entryHolder.configurationId, configuration, removed);
		}
		return (T) removed;
	}

	public void addEntry(String configurationId, String entryId, Serializable entry) {
		if(configurationId == null){
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "configuration-id" });
		}
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entry-id" });
		}
		if (entry == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entry" });
		}

		IConfiguration configuration = getConfiguration(configurationId);
		if (configuration == null) {
			throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_CONFIGURATION, new String[]{configurationId});
		}
		
		// Indexing first means a duplicate id throws before the configuration is changed or any
		// event is sent.
		_addEntry(configurationId, entryId, entry);
		configuration.addEntry(entryId, entry);
		
		notification.addEntry(configurationId, configuration, entry);
	}

	public <T extends Serializable> T getEntry(Class<T> type, String entryId) {
		if (type == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "type" });
		}
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entry-id" });
		}

		// Answered from the index alone, without consulting the configuration.
		EntryHolder holder = _getEntry(type, entryId);
		if (holder == null) {
			return null;
		}
		return (T) holder.entry;
	}

	public String getConfigurationId(Class type, String entryId) {
		if (type == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "type" });
		}
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entry-id" });
		}

		EntryHolder holder = _getEntry(type, entryId);
		if (holder == null) {
			return null;
		}
		return holder.configurationId;
	}

	public String[] getEntryIds(Class type) {
		// A null type throws NullPointerException here; a class with nothing indexed yields an
		// empty array.
		Map<String, EntryHolder> subMap = entryMap.get(type.getName());
		if (subMap == null) {
			return new String[0];
		}
		return subMap.keySet().toArray(new String[subMap.size()]);
	}

	public Serializable updateEntry(String entryId, Serializable newEntry) {
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "entry-id" });
		}
		if (newEntry == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "new-entry" });
		}

		// The holder is found under the new entry's runtime class, so the replacement must be of
		// exactly the same class as the entry it replaces; any other class finds nothing and
		// throws NOT_FOUND_CONFIGURATION_ENTRY.
		EntryHolder entryHolder = _getEntry(newEntry.getClass(), entryId);
		if(entryHolder==null){
			throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_CONFIGURATION_ENTRY, new String[]{entryId});
		}
		
		IConfiguration configuration = getConfiguration(entryHolder.configurationId);
		if(configuration==null){
			throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_CONFIGURATION, new String[]{entryHolder.configurationId});
		}
		Serializable oldEntry = configuration.updateEntry(entryId, newEntry);
		// The holder changes in place and keeps its configuration id, so later getEntry calls
		// return the new entry; the returned old entry is the one the configuration gave back.
		entryHolder.entry = newEntry;

		notification.updateEntry(entryHolder.configurationId, configuration, oldEntry, newEntry);
		return oldEntry;
	}

	public void destroy() {
		// Both maps are emptied without sending any event, and the handler registry added in
		// setRuntime is not removed here.
		entryMap.clear();
		configurationid_configuration_mapping.clear();
	}

	public void setRuntime(IRuntime runtime) {
		this.runtime = runtime;
		
		// Each call builds a fresh notification helper bound to this runtime and adds another
		// ClassLoaderXmlEntryHandlerRegistry, built on the runtime's class loader, to the object
		// manager under the IXmlEntryHandlerRegistry interface name.
		this.notification = new ConfigurationEventNotification(runtime);
		
		ClassLoaderXmlEntryHandlerRegistry entryHandlerRegistry = new ClassLoaderXmlEntryHandlerRegistry(runtime.getClassLoader());
		runtime.getObjectManager().addObject(IXmlEntryHandlerRegistry.class.getName(), entryHandlerRegistry);
	}

	public void addConfigurationEventListener(IEventListener<ConfigurationEvent> listener) {
		if(listener == null){
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"ConfigurationEventListener"});
		}
		
		// Registered under the name EventNames builds for ConfigurationEvent; removal uses the
		// same name.
		runtime.getEventListenerManager().addEventListener(EventNames.build(ConfigurationEvent.class), listener);
	}

	public void removeConfigurationEventListener(IEventListener<ConfigurationEvent> listener) {
		
		if(listener == null){
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"ConfigurationEventListener"});
		}
		
		runtime.getEventListenerManager().removeEventListener(EventNames.build(ConfigurationEvent.class), listener);
	}
}
