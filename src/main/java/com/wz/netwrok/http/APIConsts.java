/*
 * Holds the server URLs the app calls, each built by joining HOST with an endpoint path. Entries
 * ending in "/" or "?" expect the caller to append a path segment or a query string.
 */
package com.wz.netwrok.http;

/**
 * 常用网络请求连接
 * 
 */
public class APIConsts {

	/**
	 * HOST is not final, but every URL below is computed once when the class loads, so changing
	 * HOST afterwards does not change them.
	 */
	public static String HOST = "https://api.fairhub.example/";
	
	public static final String GET_OFFLINE_LIST = HOST + "AppOfflineAlliance1/getAllianceList";
	
	public static final String GET_PRIVATE_FILE_INFO = HOST + "AppFileDownload/getFileInfo";
	public static final String GET_PUBLIC_FILE_INFO = HOST + "index.php/AppOfflineAlliance/getFileInfo";
	public static final String DOWNLOAD_SUCCESS = HOST + "index.php/AppOfflineAlliance/setDownloadSuccessStatus";
	/**
	 * Ends in "/", so callers append an identifier as the last path segment.
	 */
	public static final String DOWN_FILE = HOST + "index.php/AppOfflineAlliance/downFileByUid/";
	public static final String USER_DOWN_URL = HOST + "AppFileDownload/downFile/";

	/**
	 * Ends in "?", so the caller appends the query parameters directly.
	 */
	public static final String CHECK_VERSION = HOST + "AppVersionInfo/OfflineNewVersion?";
	public static final String UPDATE_VERSION = HOST + "AppVersionInfo/getAppUpdateStatus";
	
	public static final String LOGIN = HOST + "AppFileDownload/login";
	
	public static final String GET_DOWNLOAD_CHANCE = HOST + "AppFileDownload/getDownloadChance";
	
	public static class handler{
		/**
		 * Message code for showing an error.
		 */
		public static final byte show_err = 0x01;
	}
	
}
