package com.wz.utils;

import android.util.Log;

public class LogHelper {

	/** Log.d; a null msg is logged as "null". */
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
