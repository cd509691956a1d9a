// Stand-in for the Umeng update agent: asks the app's own version service, reports 0 (newer), 1 (none) or 3 (no answer).
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	/** Every network is used and no dialog pops up unasked: the listener gets each answer. */
	public static void setUpdateOnlyWifi(boolean b) {
	}

	public static void setUpdateAutoPopup(boolean b) {
	}

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	public static void update(Context context) {
		check(context);
	}

	public static void forceUpdate(Context context) {
		check(context);
	}

	public static void showUpdateDialog(Context context, UpdateResponse info) {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + info.version).setMessage(info.notes)
				.setPositiveButton("关闭", null).show();
	}

	private static void check(Context context) {
		String v;
		try {
			v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			v = "0";
		}
		String ver = v;
		new Thread(() -> {
			int status = 3;
			UpdateResponse r = null;
			try {
				HttpURLConnection c = (HttpURLConnection) new URL("http://api.showroom.example/AppVersionInfo/getAppUpdateStatus").openConnection();
				c.setConnectTimeout(5000);
				c.setReadTimeout(5000);
				c.setDoOutput(true);
				c.getOutputStream().write(("app_cate=3&version_num=" + URLEncoder.encode(ver, "UTF-8")).getBytes("UTF-8"));
				JSONObject d = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
				r = new UpdateResponse(d.getString("version_num"), d.optString("version_des"));
				status = newer(r.version, ver) ? 0 : 1;
			} catch (Exception e) {
				// no answer: status 3
			}
			int s = status;
			UpdateResponse res = s == 0 ? r : null;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (listener != null) listener.onUpdateReturned(s, res);
			});
		}).start();
	}

	private static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
			if (p != q) return p > q;
		}
		return false;
	}

	private static int num(String s) {
		return Integer.parseInt("0" + s.replaceAll("\\D", ""));
	}
}
