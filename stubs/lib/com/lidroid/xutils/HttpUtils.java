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
		// Each send starts its own thread and sets no timeouts, where xUtils runs requests on a
		// shared thread pool with default timeouts.
		new Thread(() -> {
			try {
				String query = params == null ? "" : params.toString();
				boolean get = method == HttpRequest.HttpMethod.GET;
				HttpURLConnection conn = (HttpURLConnection) new URL(get && !query.isEmpty() ? url + (url.contains("?") ? "&" : "?") + query : url).openConnection();
				conn.setRequestMethod(method.name());
				if (!get) {
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.getOutputStream().write(query.getBytes("UTF-8"));
				}
				int code = conn.getResponseCode();
				if (code / 100 != 2) throw new HttpException("HTTP " + code);
				Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
				T body = (T) (scanner.hasNext() ? scanner.next() : "");
				main.post(() -> callBack.onSuccess(new ResponseInfo<T>(body)));
			} catch (Exception e) {
				main.post(() -> callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e.toString()), e.getMessage()));
			}
		}).start();
		// The returned handler is empty, so unlike xUtils' HttpHandler it cannot cancel the
		// request or report its state.
		return new HttpHandler<T>();
	}
}
