package com.wz.netwrok.http;

import android.content.Context;

import com.wz.netwrok.HttpHelper;

import org.apache.http.message.BasicNameValuePair;

import java.util.Arrays;

public class HttpUtilsPost {

	/** Blocking login POST of email=name and password=pwd; the body, or null on failure. */
	public static String httpClientPost(String url, String name, String pwd, Context context) {
		return HttpHelper.onHttpPost(url, Arrays.asList(new BasicNameValuePair("email", name),
				new BasicNameValuePair("password", pwd)));
	}
}
