package kr.torrotro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Map option store. Every value is kept as a String; readers parse it back.
 */
public class Preferences {

	private final SharedPreferences sp;

	public Preferences(Context context) {
		sp = context.getSharedPreferences("vworld_map_option", Context.MODE_PRIVATE);
	}

	/** The stored String, or def when the key was never stored. */
	public Object getValue(String key, Object def) {
		return sp.contains(key) ? sp.getString(key, null) : def;
	}

	public void put(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public void put(String key, boolean value) {
		put(key, String.valueOf(value));
	}

	public void put(String key, int value) {
		put(key, String.valueOf(value));
	}
}
