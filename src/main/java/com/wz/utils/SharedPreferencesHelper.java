package com.wz.utils;

import android.content.Context;

/**
 * Strings kept in one preferences file; mode is given to getSharedPreferences.
 */
public class SharedPreferencesHelper {
	private static final String NAME = "wz_data";

	/** The stored value, "" when nothing is stored. */
	public static String getString(Context context, int mode, String key) {
		return context.getSharedPreferences(NAME, mode).getString(key, "");
	}

	public static void setString(Context context, int mode, String key, String value) {
		context.getSharedPreferences(NAME, mode).edit().putString(key, value).commit();
	}
}
