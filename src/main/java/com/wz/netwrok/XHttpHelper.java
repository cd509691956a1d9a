/*
 * Sends one HTTP request through xUtils as soon as an instance is built. The constructor stores
 * the URL, parameters and callback, then calls getHttpRequest at once, so building the object
 * starts the request. A null callback is replaced by a default XHttpRequestDefaultCallBack, and
 * the result is delivered only through that callback.
 */
package com.wz.netwrok;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.wz.model.DownFileModel;
import com.wz.netwrok.http.XHttpRequestDefaultCallBack;

import java.io.File;

/**
 * 网络请求上层类
 * 
 */
public class XHttpHelper {

	private String url;
	private RequestParams params;
	private XHttpRequestDefaultCallBack callBack;
	
	private RequestCallBack<File> downloadCallback;
	
	private DownFileModel.DownInfo downloadInfo;

	/**
	 * 普通请求网络时的构造函数
	 * 
	 * @param requestUrl
	 * @param requestParams
	 * @param isGetRequest
	 * @param mXHttpRequestDefaultCallBack
	 */
	public XHttpHelper(String requestUrl, RequestParams requestParams, boolean isGetRequest,
			XHttpRequestDefaultCallBack mXHttpRequestDefaultCallBack) {
		url = requestUrl;
		params = requestParams;
		// A null callback is swapped for a default instance, so the send overloads below always
		// receive a non-null callback.
		if (mXHttpRequestDefaultCallBack == null) {
			callBack = new XHttpRequestDefaultCallBack();
		} else {
			callBack = mXHttpRequestDefaultCallBack;
		}
		// The request goes out from inside the constructor, so url, params and callBack must all
		// be assigned before this line.
		getHttpRequest(isGetRequest);
	}

	/**
	 * 普通请求网络的请求方式
	 * 
	 * @param isGetRequest
	 */
	public void getHttpRequest(boolean isGetRequest) {
		// Each call builds its own HttpUtils, so the cache expiry setting applies only to this
		// request.
		HttpUtils http = new HttpUtils();
		// 20000 ms, so a cached response to the same request is reused for up to 20 seconds.
		http.configCurrentHttpCacheExpiry(20000L);
		// Null params pick the send overloads that take no RequestParams, so a request without
		// parameters still goes through.
		if (params != null) {
			if (isGetRequest) {
				http.send(HttpRequest.HttpMethod.GET, url, params, callBack);
			} else {
				http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
			}
		} else {
			if (isGetRequest) {
				http.send(HttpRequest.HttpMethod.GET, url, callBack);
			} else {
				http.send(HttpRequest.HttpMethod.POST, url, callBack);
			}
		}
	}
}
