package com.wz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local SQLite store that Dao reads and writes; all six tables live in one file.
 */
public class DBHelper extends SQLiteOpenHelper {

	/** Written by Dao.setIfUpZipSuccess, setZipFilePath, setZipFileSize and setFileSize. */
	private static final String USER_INFO_SQL = "create table user_info(_id integer PRIMARY KEY AUTOINCREMENT, email text, if_upzipsuccess int, zipfile_path text, zipfile_size int, file_size int)";

	public DBHelper(Context context) {
		// Schema version 2: onUpgrade adds the user_info table to databases made by version 1.
		super(context, "offlinealliancedata.db", null, 2);
	}

	/**
	 * Runs only when the database file does not yet exist, so edits here reach fresh installs
	 * only.
	 */
	public void onCreate(SQLiteDatabase db) {
		String offline_alliance_sql = "create table offline_alliance(_id integer PRIMARY KEY AUTOINCREMENT, id text, name text, pic text, cate_id text)";
		String user_sql = "create table login(_id integer PRIMARY KEY AUTOINCREMENT, user_id text, user_z text, name text, email text,tab text)";
		String out_user_sql = "create table outlogin(_id integer PRIMARY KEY AUTOINCREMENT, user_id text, user_z text, name text, email text,tab text)";
		// Here the key column is "id", not "_id", and saveDownInfos inserts it explicitly, so a
		// duplicate id makes the insert fail.
		String down_info_sql = "create table down_info(id integer PRIMARY KEY AUTOINCREMENT, udid text, uid int,file text,fsize text,f_md5 text,begin_time text,state int,file_name text,pic text)";
		String down_user_sql = "create table user_down(_id integer PRIMARY KEY AUTOINCREMENT, bytes text, md5 text, list_id text, file text,file_name text,pic text)";
		db.execSQL(offline_alliance_sql);
		db.execSQL(user_sql);
		db.execSQL(out_user_sql);
		db.execSQL(down_info_sql);
		db.execSQL(down_user_sql);
		db.execSQL(USER_INFO_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 2) {
			db.execSQL(USER_INFO_SQL);
		}
	}

}
