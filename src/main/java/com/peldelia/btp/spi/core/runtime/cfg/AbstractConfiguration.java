/*
 * Keeps configuration entries in an insertion-ordered map keyed by entry id, alongside a
 * Properties set of string metadata, and leaves the storage format to subclasses. load reads
 * through doInLoad at most once per instance and merges the result into the map, while save passes
 * doInSave a copy of the map. Lookup, removal, addition and update reject a null id, and addition
 * and update also reject a null entry, by throwing BTPRuntimeException.
 */
package com.peldelia.btp.spi.core.runtime.cfg;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.cfg.IConfiguration;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Because entryMap is a LinkedHashMap, getEntryIds, getEntries and save keep insertion order. The
 * loaded flag is set only after doInLoad returns, so a load that throws can be retried.
 */
public abstract class AbstractConfiguration implements IConfiguration {

	/**
	 * 配置项的最终容器
	 */
	private Map<String, Serializable> entryMap = new LinkedHashMap<String, Serializable>();

	/**
	 * 扩展属性
	 */
	private Properties metadatas = new Properties();

	/**
	 * 配置项是否已经加载，如果已经加载则忽略下次加载
	 */
	private boolean loaded = false;

	protected AbstractConfiguration() {
	}

	/**
	 * 设置扩展属性，传入null时清空现有属性
	 */
	protected void setMetadatas(Properties metadatas) {
		// Null clears the current set in place. Otherwise a new Properties receives a copy, so
		// later changes to the caller's object do not reach this configuration.
		if (metadatas == null) {
			this.metadatas.clear();
		} else {
			this.metadatas = new Properties();
			this.metadatas.putAll(metadatas);
		}
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#getMetadata(java.lang.String)
	 */
	@Override
	public String getMetadata(String key) {
		return this.metadatas.getProperty(key);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#addMetadata(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public String addMetadata(String key, String value) {
		Object old = this.metadatas.setProperty(key, value);
		return old == null ? null : String.valueOf(old);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#removeMetadata(java.lang.String)
	 */
	@Override
	public String removeMetadata(String key) {
		Object removed = this.metadatas.remove(key);
		return removed == null ? null : String.valueOf(removed);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#getMetadataNames()
	 */
	@Override
	public String[] getMetadataNames() {
		return this.metadatas.keySet().toArray(
				new String[this.metadatas.size()]);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#addEntry(java.lang.String,
	 *      java.io.Serializable)
	 */
	@Override
	public void addEntry(String entryId, Serializable entry) {
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "entry-id" });
		}
		if (entry == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "entry" });
		}
		// A duplicate id is refused rather than overwritten, and the error carries the id plus
		// both entries' toString values; updateEntry is the way to replace an entry. Since null
		// entries never get in, a non-null lookup means the id is taken.
		Serializable existedEntry = this.entryMap.get(entryId);
		if (existedEntry != null) {
			throw new BTPRuntimeException(
					ExceptionCodes.DUPLICATED_CONFIGURATION_ENTRY,
					new String[] { entryId, existedEntry.toString(),
							entry.toString() });
		}
		this.entryMap.put(entryId, entry);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#getEntry(java.lang.String)
	 */
	@Override
	public Serializable getEntry(String entryId) {
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "entry-id" });
		}
		return this.entryMap.get(entryId);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#getEntryIds()
	 */
	@Override
	public String[] getEntryIds() {
		return this.entryMap.keySet().toArray(
				new String[this.entryMap.size()]);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#getEntries()
	 */
	@Override
	public Serializable[] getEntries() {
		return this.entryMap.values().toArray(
				new Serializable[this.entryMap.size()]);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#removeEntries()
	 */
	@Override
	public void removeEntries() {
		this.entryMap.clear();
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#removeEntry(java.lang.String)
	 */
	@Override
	public Serializable removeEntry(String entryId) {
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "entry-id" });
		}
		return this.entryMap.remove(entryId);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#updateEntry(java.lang.String,
	 *      java.io.Serializable)
	 */
	@Override
	public Serializable updateEntry(String entryId, Serializable newEntry) {
		if (entryId == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "entry-id" });
		}
		if (newEntry == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "new-entry" });
		}
		// Unlike addEntry, this inserts or replaces without an existence check. It returns the
		// previous entry, or null for a new id.
		return this.entryMap.put(entryId, newEntry);
	}

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#load(java.io.Reader)
	 */
	@Override
	public void load(Reader reader) {
		if (reader == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "reader" });
		}

		// A repeat call returns at once without reading. removeEntries leaves the flag set, so
		// clearing the entries does not let a later load read again.
		if (this.loaded) {
			return;
		}

		LinkedHashMap<String, Serializable> entries = doInLoad(reader);
		// putAll bypasses addEntry, so an id already present is overwritten without the duplicate
		// check. New ids follow the existing ones in the order doInLoad returned them.
		this.entryMap.putAll(entries);

		this.loaded = true;
	}

	/**
	 * 从reader中读取配置项
	 * 
	 * @param reader
	 * @return 按配置项id排列的配置项
	 */
	protected abstract LinkedHashMap<String, Serializable> doInLoad(
			Reader reader);

	/**
	 * @see com.peldelia.btp.api.core.runtime.cfg.IConfiguration#save(java.io.Writer)
	 */
	@Override
	public void save(Writer writer) {
		if (writer == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER,
					new String[] { "writer" });
		}

		// doInSave gets a snapshot, so it can add or remove map entries without changing this
		// configuration. The entry objects themselves are still shared.
		LinkedHashMap<String, Serializable> entries = new LinkedHashMap<String, Serializable>();
		entries.putAll(this.entryMap);
		doInSave(writer, entries);
	}

	/**
	 * 将配置项的副本写入writer
	 * 
	 * @param writer
	 * @param entries
	 */
	protected abstract void doInSave(Writer writer,
			LinkedHashMap<String, Serializable> entries);
}
