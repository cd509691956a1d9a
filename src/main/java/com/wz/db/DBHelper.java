package com.wz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local SQLite store that Dao reads and writes; all five tables live in one file.
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		// Schema version 1; raising it makes Android call onUpgrade, which changes nothing, so new
		// columns would never appear on existing installs.
		super(context, "offlinealliancedata.db", null, 1);
	}

	/**
	 * Runs only when the database file does not yet exist, so edits here reach fresh installs
	 * only.
	 */
	public void onCreate(SQLiteDatabase db) {
		// "String" is not a SQLite type keyword, so these columns get numeric affinity; text that
		// looks like a number may be stored as a number.
		String online_alliance_sql = "create table offline_alliance(_id integer PRIMARY KEY AUTOINCREMENT, id String, name String, pic String, cate_id String)";
		String user_sql = "create table login(_id integer PRIMARY KEY AUTOINCREMENT, user_id String, user_z String, name String, email String,tab String)";
		String out_user_sql = "create table outlogin(_id integer PRIMARY KEY AUTOINCREMENT, user_id String, user_z String, name String, email String,tab String)";
		// Here the key column is "id", not "_id", and saveDownInfos inserts it explicitly, so a
		// duplicate id makes the insert fail.
		String down_info_sql = "create table down_info(id integer PRIMARY KEY AUTOINCREMENT, udid String, uid int,file String,fsize String,f_md5 String,begin_time String,state int,file_name String,pic String)";
		String down_user_sql = "create table user_down(_id integer PRIMARY KEY AUTOINCREMENT, bytes String, md5 String, list_id String, file String,file_name String,pic String)";
		db.execSQL(online_alliance_sql);
		db.execSQL(user_sql);
		db.execSQL(out_user_sql);
		db.execSQL(down_info_sql);
		db.execSQL(down_user_sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
		
	}

}
