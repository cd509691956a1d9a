package com.wz.netwrok.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.wz.utils.LogHelper;

/**
 * Default callback of XHttpHelper requests: ignores the answer and logs a failure.
 */
public class XHttpRequestDefaultCallBack extends RequestCallBack<String> {

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		LogHelper.d("http", msg);
	}
}
