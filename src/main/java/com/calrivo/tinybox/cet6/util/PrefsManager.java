/*
 * Singleton wrapper over the default SharedPreferences with typed getters and setters. Each
 * getInstance call rebinds prefs from the caller's context, and each write commits before it
 * returns.
 */
package com.calrivo.tinybox.cet6.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PrefsManager {
	private SharedPreferences prefs;
	private static PrefsManager instance;

	private PrefsManager() {

	}

	public synchronized static PrefsManager getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsManager();
		}
		instance.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return instance;
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	/**
	 * Dispatches on the runtime type: String, Integer, Boolean, Float and Long keep their type,
	 * and anything else is stored as its toString text; a null object throws NullPointerException.
	 */
	public void put(String key, Object object) {
		Editor edit = this.prefs.edit();
		if (object instanceof String) {
			edit.putString(key, (String) object);
		} else if (object instanceof Integer) {
			edit.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			edit.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			edit.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			edit.putLong(key, (Long) object);
		} else {
			edit.putString(key, object.toString());
		}
		edit.commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);

	}

	/**
	 * The type of defaultValue picks the getter, so get("KEY_IS_COLORFUL", true) reads a boolean;
	 * a default of any other type, or null, returns null without reading.
	 */
	public Object get(String key, Object defaultValue) {

		if (defaultValue instanceof String) {
			return prefs.getString(key, (String) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return prefs.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return prefs.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return prefs.getLong(key, (Long) defaultValue);
		}
		return null;
	}

	public void putInt(String key, int value) {
		Editor edit = this.prefs.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public void putBoolean(String key, boolean value) {
		Editor edit = this.prefs.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
}
