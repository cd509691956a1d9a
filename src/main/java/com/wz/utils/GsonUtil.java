package com.wz.utils;

import com.google.gson.Gson;

public class GsonUtil {

	public static <T> T json2Bean(String json, Class<T> cls) {
		return new Gson().fromJson(json, cls);
	}
}
