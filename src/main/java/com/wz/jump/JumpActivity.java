/*
 * Static helpers that each open one screen of the app. Each one builds an explicit Intent for the
 * target activity class, attaches extras under key strings from JumpParameter, and calls
 * startActivity on the caller's Activity. Nothing is kept between calls, so the helpers can be
 * used in any order. The keys written here must match the keys the opened screens read. Overloads
 * that share a name differ only in which keys they set.
 */
package com.wz.jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wz.model.ContentListModel;
import com.wz.model.LoginInfo;
import com.wz.ui.activity.AboutWeActivity;
import com.wz.ui.activity.AccountManagementActivity;
import com.wz.ui.activity.ExhibitionActivity;
import com.wz.ui.activity.FirstActivity;
import com.wz.ui.activity.LoginActivity;
import com.wz.ui.activity.OfflineAllianceActivity;
import com.wz.ui.activity.SearchActivity;
import com.wz.ui.activity.UserFeedbackActivity;
import com.wz.ui.activity.UserManagerActivity;

import java.util.ArrayList;

public class JumpActivity {
	/**
	 * Opens UserManagerActivity with no extras. mActivity must be non-null because the Intent
	 * takes its package from it.
	 */
	public static void startSettingActivity(Activity mActivity) {
		Intent intent = new Intent(mActivity, UserManagerActivity.class);
		mActivity.startActivity(intent);
	}

	public static void startLoginActivity(Activity mActivity) {
		Intent intent = new Intent(mActivity, LoginActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转详情页
	 * 
	 * @param mActivity
	 * @param id
	 * @param name
	 * @param pic
	 * @param marker
	 */
	public static void startExhibitionActivity(Activity mActivity, String id,
			String name, String pic, String marker) {
		// Remote-item variant: it sets only ID, NAME, PIC and MARKER, and none of the LOADNAME,
		// LOADPATH or HTMLPATH keys that the local variants use. Any argument may be null;
		// putExtra stores the null under its key.
		Intent intent = new Intent(mActivity, ExhibitionActivity.class);
		intent.putExtra(JumpParameter.ID, id);
		intent.putExtra(JumpParameter.NAME, name);
		intent.putExtra(JumpParameter.PIC, pic);
		intent.putExtra(JumpParameter.MARKER, marker);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转本地详情页
	 * 
	 * @param mActivity
	 * @param loadName 标题名称
	 * @param mHtmlPath
	 *            有多个本地html路径
	 * @param mHtmlNum
	 *            有多少张
	 */
	public static void startExhibitionActivity(Activity mActivity,
			String loadName, ArrayList<String> mHtmlPath, int mHtmlNum) {
		// Multi-page local variant: the paths go in as a string list and the count as an int.
		// mHtmlNum is passed as given and is not checked against mHtmlPath.size().
		Intent intent = new Intent(mActivity, ExhibitionActivity.class);
		intent.putExtra(JumpParameter.LOADNAME, loadName);
		intent.putStringArrayListExtra(JumpParameter.HTMLPATH, mHtmlPath);
		intent.putExtra(JumpParameter.HTMLNUM, mHtmlNum);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转本地详情页
	 * 
	 * @param mActivity
	 * @param loadName
	 * @param mHtmlPath
	 */
	public static void startExhibitionActivity(Activity mActivity,
			String loadName, String mHtmlPath) {
		// Single-page local variant: it shares LOADNAME with the list variant, but puts one path
		// under LOADPATH instead of HTMLPATH and HTMLNUM.
		Intent intent = new Intent(mActivity, ExhibitionActivity.class);
		intent.putExtra(JumpParameter.LOADNAME, loadName);
		intent.putExtra(JumpParameter.LOADPATH, mHtmlPath);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转下载联盟页
	 * 
	 * @param mActivity
	 */
	public static void startOfflineActivity(Activity mActivity) {
		Intent intent = new Intent(mActivity, OfflineAllianceActivity.class);
		mActivity.startActivity(intent);

	}
	
	/**
	 * 跳转查找页
	 * 
	 * @param mActivity
	 */
	public static void startSearchActivity(Activity mActivity,ArrayList<ContentListModel> mData) {
		Intent intent = new Intent(mActivity, SearchActivity.class);
		// 传递参数
		Bundle bundle = new Bundle();
		bundle.putSerializable(JumpParameter.CONTENTDATA, mData);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);

	}

	/**
	 * 跳转用户反馈页面
	 * 
	 * @param mActivity
	 */
	public static void startUserFeedbackActivity(Activity mActivity) {
		Intent intent = new Intent(mActivity, UserFeedbackActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转关于我们页
	 * 
	 * @param mActivity
	 */
	public static void startAboutWeActivity(Activity mActivity) {
		Intent intent = new Intent(mActivity, AboutWeActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转个体歌页
	 */
	public static void startFirstActivity(Activity mActivity, String User_id,
			String User_name, String User_pic) {

		// Arguments arrive as id, name, pic but are stored by key, so the order of these putExtra
		// calls does not matter.
		Intent intent = new Intent(mActivity, FirstActivity.class);
		intent.putExtra(JumpParameter.USERNAME, User_name);
		intent.putExtra(JumpParameter.USERID, User_id);
		intent.putExtra(JumpParameter.USERPIC, User_pic);
		mActivity.startActivity(intent);
	}

	/**
	 * 注销跳转个体歌页
	 */
	public static void startFirstActivity(Activity mActivity, String User_id,
			String User_name, String User_pic, String out_account) {

		Intent intent = new Intent(mActivity, FirstActivity.class);
		intent.putExtra(JumpParameter.USERNAME, User_name);
		intent.putExtra(JumpParameter.USERID, User_id);
		intent.putExtra(JumpParameter.USERPIC, User_pic);
		// This differs from the four-argument overload only in adding OUT_ACCOUNT on top of the
		// same three user keys.
		intent.putExtra(JumpParameter.OUT_ACCOUNT, out_account);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转账号管理页
	 * 
	 * @param mActivity
	 */
	public static void startAccountManagementActivity(Activity mActivity,
			ArrayList<LoginInfo.LoginData> infos, String User_id, String User_pic,
			String email, String User_name) {
		Intent intent = new Intent(mActivity, AccountManagementActivity.class);
		// 传递参数
		Bundle bundle = new Bundle();
		bundle.putSerializable(JumpParameter.LOGININFO, infos);
		bundle.putString(JumpParameter.LOGINUSERID, User_id);
		bundle.putString(JumpParameter.LOGINUSERPIC, User_pic);
		bundle.putString(JumpParameter.LOGINUSEREMAIL, email);
		bundle.putString(JumpParameter.LOGINUSERNAME, User_name);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转账号管理页
	 * 
	 * @param mActivity
	 */
	public static void startAccountManagementActivity(Activity mActivity) {
		// No extras are sent, so none of the LOGININFO or LOGINUSER keys set by the other overload
		// are present.
		Intent intent = new Intent(mActivity, AccountManagementActivity.class);
		mActivity.startActivity(intent);
	}
}
