/*
 * String constants shared by JumpActivity and the screens it opens. Most are Intent extra or
 * Bundle keys, so each value must stay identical on the writing and the reading side. The rest are
 * a base address, a version label and a cache directory name.
 */
package com.wz.jump;

public class JumpParameter {
	public static final String URL = "http://www.showroom.example/";
	public static final String ID = "netUrl";
	public static final String NAME = "name";
	public static final String PIC = "pic";
	public static final String MARKER = "marker";
	public static final String LOADNAME = "loadName";
	public static final String LOADPATH = "loadpath";
	public static final String HTMLNUM = "mHtmlNum";
	public static final String HTMLPATH = "htmlpath";
	public static final String CONTENTDATA = "datalist";
	public static final String USERID = "user_id";
	public static final String USERNAME= "user_name";
	public static final String USERPIC = "user_pic";
	public static final String LOGININFO = "infos";
	public static final String LOGINUSERID="login_uesr_id";
	public static final  String LOGINUSERPIC="login_uesr_pic";
	public static final String LOGINUSEREMAIL="login_uesr_email";
	public static final String LOGINUSERNAME="login_uesr_name";
	public static final String OUT_ACCOUNT="out_account";
	public static final String VERSION="2.0.0";
	/**
	 * Begins with a separator, so it can be appended directly to a directory path that has no
	 * trailing slash.
	 */
	public static final String APP_CACHE_DIRNAME = "/webview";
}
