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
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		check(context);
	}

	public static void forceUpdate(Context context) {
		check(context);
	}

	/**
	 * Only a title, the notes and a close button are shown; Umeng's own dialog also offers to
	 * download the update.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse info) {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + info.version).setMessage(info.notes)
				.setPositiveButton("关闭", null).show();
	}

	private static void check(Context context) {
		String installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			installed = "0";
		}
		String current = installed;
		new Thread(() -> {
			int status = 3;
			UpdateResponse response = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL("http://api.showroom.example/AppVersionInfo/getAppUpdateStatus").openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.setDoOutput(true);
				conn.getOutputStream().write(("app_cate=3&version_num=" + URLEncoder.encode(current, "UTF-8")).getBytes("UTF-8"));
				JSONObject data = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
				response = new UpdateResponse(data.getString("version_num"), data.optString("version_des"));
				status = newer(response.version, current) ? 0 : 1;
			} catch (Exception e) {
				// no answer: status 3
			}
			int updateStatus = status;
			UpdateResponse updateInfo = updateStatus == 0 ? response : null;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (listener != null) listener.onUpdateReturned(updateStatus, updateInfo);
			});
		}).start();
	}

	private static boolean newer(String version, String than) {
		String[] parts = version.split("\\."), thanParts = than.split("\\.");
		for (int i = 0; i < Math.max(parts.length, thanParts.length); i++) {
			int part = i < parts.length ? num(parts[i]) : 0, thanPart = i < thanParts.length ? num(thanParts[i]) : 0;
			if (part != thanPart) return part > thanPart;
		}
		return false;
	}

	private static int num(String part) {
		return Integer.parseInt("0" + part.replaceAll("\\D", ""));
	}
}
