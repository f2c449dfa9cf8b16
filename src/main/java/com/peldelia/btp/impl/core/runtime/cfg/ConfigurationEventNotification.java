/*
 * Turns each configuration change into one ConfigurationEvent and dispatches it through the event
 * listener manager of the runtime given at construction. Whole-configuration actions carry the
 * configuration's full entry array as added or removed entries. Single-entry actions wrap the
 * entry in a one-element array, and an update carries the old and new entry as two parallel
 * one-element arrays.
 */
package com.peldelia.btp.impl.core.runtime.cfg;

import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.cfg.ConfigurationEvent;
import com.peldelia.btp.api.core.runtime.cfg.IConfiguration;

import java.io.Serializable;

/**
 * Builds one ConfigurationEvent per change and hands it to the runtime's event listener manager.
 * The configuration actions cover a whole configuration, and the element actions a single entry.
 */
public class ConfigurationEventNotification {
	
	/**
	 * Read on every dispatch, so each event goes to whatever event listener manager the runtime
	 * returns at that moment; a null runtime makes every method throw NullPointerException.
	 */
	private IRuntime runtime;
	
	public ConfigurationEventNotification(IRuntime runtime){
		this.runtime = runtime;
	}
	
	public void addConfiguration(String configurationId, IConfiguration configuration){
		ConfigurationEvent event = new ConfigurationEvent(configurationId, configuration);
		event.setAction(ConfigurationEvent.ACTION_ADDED_CONFIGURATION);
		// The entries are read from the configuration when the event is built, so listeners get
		// what getEntries returns at that time.
		event.setAddedEntries(configuration.getEntries());
		runtime.getEventListenerManager().dispatchEvent(event);
	}

	public void removeConfiguration(String configurationId, IConfiguration configuration){
		ConfigurationEvent event = new ConfigurationEvent(configurationId, configuration);
		event.setAction(ConfigurationEvent.ACTION_REMOVED_CONFIGURATION);
		event.setRemovedEntries(configuration.getEntries());
		runtime.getEventListenerManager().dispatchEvent(event);
	}
	
	public void addEntry(String configurationId, IConfiguration configuration, Serializable entry){
		ConfigurationEvent event = new ConfigurationEvent(configurationId, configuration);
		event.setAddedEntries(new Serializable[]{entry});
		event.setAction(ConfigurationEvent.ACTION_ADDED_ELEMENT);
		runtime.getEventListenerManager().dispatchEvent(event);
	}

	public void removeEntry(String configurationId, IConfiguration configuration, Serializable entry){
		ConfigurationEvent event = new ConfigurationEvent(configurationId, configuration);
		event.setRemovedEntries(new Serializable[]{entry});
		event.setAction(ConfigurationEvent.ACTION_REMOVED_ELEMENT);
		runtime.getEventListenerManager().dispatchEvent(event);
	}
	
	public void updateEntry(String configurationId, IConfiguration configuration, Serializable oldEntry, Serializable newEntry){
		ConfigurationEvent event = new ConfigurationEvent(configurationId, configuration);
		// Old and new entry share index 0, so a listener pairs them by position.
		event.setModifiedConfigurationElements(new Serializable[]{oldEntry}, new Serializable[]{newEntry});
		event.setAction(ConfigurationEvent.ACTION_MODIFIED_ELEMENT);
		runtime.getEventListenerManager().dispatchEvent(event);
	}
}
