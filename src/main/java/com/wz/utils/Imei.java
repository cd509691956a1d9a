package com.wz.utils;

import android.content.Context;
import android.provider.Settings;

public class Imei {

	/** The device's ANDROID_ID, "" when there is none. */
	public String getUdid(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
