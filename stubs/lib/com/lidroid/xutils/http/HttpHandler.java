// Stand-in for xUtils 2 HttpHandler: only its State enum is used.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
	public enum State { WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS }
}
