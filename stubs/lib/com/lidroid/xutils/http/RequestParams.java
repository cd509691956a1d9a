// Stand-in for xUtils 2 RequestParams: toString() gives the UTF-8 form-encoded parameters.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Only body parameters exist; xUtils' query-string, header and file parameters are absent.
 */
public class RequestParams {
	private final StringBuilder sb = new StringBuilder();

	public void addBodyParameter(String name, String value) {
		try {
			sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
