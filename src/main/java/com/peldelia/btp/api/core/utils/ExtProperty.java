/*
 * Holds a set of string properties keyed by name, each entry carrying a key, a value and a
 * description. The entries live in one map shared by all methods. Lookups return the stored
 * string, and the typed getters parse that string on each call, returning the caller's default
 * when the key is absent or the text does not parse.
 */
package com.peldelia.btp.api.core.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Extension property support.
 */
public class ExtProperty implements Serializable{

	private static final long serialVersionUID = -9125964625560157062L;

	/**
	 * Entries are stored under their own key, so adding an entry whose key is already present
	 * replaces the earlier entry. Removal matches by key only, so any entry with the same key is
	 * dropped, even if it is a different object.
	 */
	private Map<String, Entry> entries = new HashMap<String, Entry>();

	public void addEntry(Entry entry){
		entries.put(entry.getKey(), entry);
	}
	
	public void removeEntry(Entry entry){
		entries.remove(entry.getKey());
	}
	
	public void clear(){
		entries.clear();
	}

	public Entry getEntry(String key) {
		return entries.get(key);
	}

	public String getEntryValue(String key) {
		Entry entry = getEntry(key);
		if (entry != null)
			return entry.getValue();
		else
			return null;
	}

	public String getEntryValue(String key, String defaultValue) {
		String value = getEntryValue(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * Integer.parseInt throws on text such as "12a", on "" and on values outside the int range
	 * such as "3000000000"; the catch turns each of these into defaultValue.
	 */
	public int getEntryValueAsInt(String key, int defaultValue) {
		try {
			String value = getEntryValue(key);
			if (value == null)
				return defaultValue;
			return Integer.parseInt(value);
		} catch (Throwable e) {
			return defaultValue;
		}
	}

	public long getEntryValueAsLong(String key, long defaultValue) {
		try {
			String value = getEntryValue(key);
			if (value == null)
				return defaultValue;
			return Long.parseLong(value);
		} catch (Throwable e) {
			return defaultValue;
		}
	}

	/**
	 * Boolean.parseBoolean never throws: it gives true only for "true" in any case, so a stored
	 * "yes" yields false rather than defaultValue.
	 */
	public boolean getEntryValueAsBoolean(String key, boolean defaultValue) {
		try {
			String value = getEntryValue(key);
			if (value == null)
				return defaultValue;
			return Boolean.parseBoolean(value);
		} catch (Throwable e) {
			return defaultValue;
		}
	}

	/**
	 * Returns a snapshot in HashMap iteration order, which is not insertion order; later changes
	 * to the map do not affect the returned array.
	 */
	public Entry[] getEntries() {
		return entries.values().toArray(new Entry[entries.size()]);
	}

	public static class Entry implements Serializable{

		private static final long serialVersionUID = -1600952909326351391L;

		private String key;

		private String value;

		private String description;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}
}
