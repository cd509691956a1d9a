// Stand-in for xUtils 2 HttpUtils: plain HttpURLConnection on a worker thread, result on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {
	/** Nothing is cached: every send makes the request. */
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	@SuppressWarnings("unchecked")
	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				String q = params == null ? "" : params.toString();
				boolean get = method == HttpRequest.HttpMethod.GET;
				HttpURLConnection c = (HttpURLConnection) new URL(get && !q.isEmpty() ? url + (url.contains("?") ? "&" : "?") + q : url).openConnection();
				c.setRequestMethod(method.name());
				if (!get) {
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					c.getOutputStream().write(q.getBytes("UTF-8"));
				}
				int code = c.getResponseCode();
				if (code / 100 != 2) throw new HttpException("HTTP " + code);
				Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
				T body = (T) (s.hasNext() ? s.next() : "");
				main.post(() -> callBack.onSuccess(new ResponseInfo<T>(body)));
			} catch (Exception e) {
				main.post(() -> callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e.toString()), e.getMessage()));
			}
		}).start();
		return new HttpHandler<T>();
	}
}
