/*
 * Stores and reads app data in the SQLite database opened through DBHelper: login and logged-out
 * login records keyed by user_id, offline alliance entries keyed by id, download records, user
 * file downloads, and per-email zip status fields in user_info. Most methods get a database handle
 * from the one shared helper, run a single parameterised statement, and close any cursor before
 * returning. The existence checks return true when no row matches, so a caller can test before
 * inserting. Every method except delete is synchronized on the Dao instance, so calls through one
 * Dao run one at a time, and closeDb belongs after the last of them.
 */
package com.wz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wz.model.ContentListModel;
import com.wz.model.DownFileModel.DownInfo;
import com.wz.model.LoginInfo.LoginData;
import com.wz.model.UserFlieDownModel.DownUserFileInfo;

import java.util.ArrayList;
import java.util.List;

public class Dao {
	/**
	 * The one helper that every method here takes its database handle from.
	 */
	private DBHelper dbHelper;
	
	public Dao(Context ctx){
		dbHelper = new DBHelper(ctx);
	}
	/**
	 * Returns true when no login row has this user_id. The save methods insert without checking,
	 * so calling this first is what keeps one row per user. With two matching rows, the count is 2
	 * and the result is false.
	 */
	public synchronized boolean isHasUserInfor(String user_id) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();//获取数据库对象
		String sql = "select count(*)  from login where user_id=?";//查询    
		Cursor cursor = database.rawQuery(sql, new String[] {user_id});   
		// count(*) always yields exactly one row, even on an empty table, so moveToFirst succeeds
		// and getInt(0) reads 0 rather than failing.
		cursor.moveToFirst();   
		int result = cursor.getInt(0);//记录数
		cursor.close();//关闭游标  
		return result == 0;   
	} 

	/**
	 * Same check as isHasUserInfor, but against the outlogin table.
	 */
	public synchronized boolean isHasOutUserInfor(String user_id) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();//获取数据库对象
		String sql = "select count(*)  from outlogin where user_id=?";//查询    
		Cursor cursor = database.rawQuery(sql, new String[] {user_id});   
		cursor.moveToFirst();   
		int result = cursor.getInt(0);//记录数
		cursor.close();//关闭游标  
		return result == 0;
	}

	/**
	 * Inserts unconditionally. A second call with the same user_id adds a duplicate row, because
	 * user_id has no unique constraint.
	 */
	public synchronized void saveInfos(LoginData logindata) {
		SQLiteDatabase database=dbHelper.getWritableDatabase();
		String sql="insert into login(user_id,user_z,name,email,tab) values (?,?,?,?,?)";
		Object[] bindArgs={logindata.getUser_id(),logindata.getUser_z(),logindata.getName(),logindata.getEmail(),logindata.getTab()};
		database.execSQL(sql, bindArgs);
	}
	public synchronized void saveOutInfos(LoginData logindata) {
		SQLiteDatabase database=dbHelper.getWritableDatabase();
		String sql="insert into outlogin(user_id,user_z,name,email,tab) values (?,?,?,?,?)";
		Object[] bindArgs={logindata.getUser_id(),logindata.getUser_z(),logindata.getName(),logindata.getEmail(),logindata.getTab()};
		database.execSQL(sql, bindArgs);
	}

	/**
	 * Returns null when no row matches. When several rows share the user_id, the loop overwrites
	 * logindata each time, so the last row the cursor yields is returned.
	 */
	public synchronized LoginData getLoginUserData(String user_id) {
		LoginData logindata=null;
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select user_id, user_z, name, email,tab from login where user_id=?";//查询
		Cursor cursor = database.rawQuery(sql, new String[]{user_id});
		while(cursor.moveToNext()){
			logindata = new LoginData(
					cursor.getString(0),//user_id
					cursor.getString(1),//user_z
					cursor.getString(2),//name
					cursor.getString(3),//email
					cursor.getString(4));//tab
		}
		cursor.close();
		return logindata;
	}

	/**
	 * Returns an empty list, never null, when the table is empty. The five columns are read by
	 * position, so the select list order must match the LoginData constructor.
	 */
	public synchronized List<LoginData> getInfos() {
		List<LoginData> logindatas = new ArrayList<LoginData>();
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select user_id, user_z, name, email, tab from login ";//查询
		Cursor cursor = database.rawQuery(sql, null);
		while(cursor.moveToNext()){
			LoginData logindata = new LoginData(
					cursor.getString(0),//user_id
					cursor.getString(1),//user_z
					cursor.getString(2),//name
					cursor.getString(3),//email
					cursor.getString(4));//tab
			logindatas.add(logindata);
		}
		cursor.close();
		return logindatas;
	}
	
	/**
	 * Same mapping as getInfos, reading the outlogin table instead.
	 */
	public synchronized List<LoginData> getOutInfos() {
		List<LoginData> logindatas = new ArrayList<LoginData>();
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select user_id, user_z, name, email,tab from outlogin ";//查询
		Cursor cursor = database.rawQuery(sql, null);
		while(cursor.moveToNext()){
			LoginData logindata = new LoginData(
					cursor.getString(0),//user_id
					cursor.getString(1),//user_z
					cursor.getString(2),//name
					cursor.getString(3),//email
					cursor.getString(4));//tab
			logindatas.add(logindata);
		}
		cursor.close();
		return logindatas;
	}
	
	/**
	 * Returns true when no offline_alliance row has this id, counting the same way as
	 * isHasUserInfor.
	 */
	public synchronized boolean isHasInfor(String id) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();//获取数据库对象
		String sql = "select count(*)  from offline_alliance where id=?";//查询    
		Cursor cursor = database.rawQuery(sql, new String[] {id});   
		cursor.moveToFirst();   
		int result = cursor.getInt(0);//记录数
		cursor.close();//关闭游标  
		return result == 0;   
	} 
	
	//保存离线联盟信息
	public synchronized void saveAllianceInfos(ContentListModel alliancInfo) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="insert into offline_alliance(id,name,pic,cate_id) values (?,?,?,?)";
		
		Object[] bindArgs={alliancInfo.getId(),alliancInfo.getName(),alliancInfo.getPic(),alliancInfo.getCate_id()};
		
		database.execSQL(sql, bindArgs);
	}

	/**
	 * As with getLoginUserData, returns null on no match and the last matching row on duplicates.
	 */
	public synchronized ContentListModel getCurUserData(String id) {
		ContentListModel alliancInfo=null;
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select id, name, pic,cate_id from offline_alliance where id=?";//查询
		Cursor cursor = database.rawQuery(sql, new String[]{id});
		
		while(cursor.moveToNext()){
			alliancInfo = new  ContentListModel(
						cursor.getString(0),//id
						cursor.getString(1),//name
						cursor.getString(2),//pic
						cursor.getString(3));//cate_id
			}
		cursor.close();
		return alliancInfo;
	}
	
	public synchronized List<ContentListModel> getAllianceInfos() {
		List<ContentListModel> alliancInfos = new ArrayList<ContentListModel>();
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select id, name, pic,cate_id from offline_alliance ";//查询
		Cursor cursor = database.rawQuery(sql, null);
		while(cursor.moveToNext()){
			ContentListModel alliancInfo = new ContentListModel(
					cursor.getString(0),//id
					cursor.getString(1),//name
					cursor.getString(2),//pic
					cursor.getString(3));//cate_id
			// Prints each entry to standard output through its toString before adding it to the
			// list.
			System.out.println(alliancInfo);
			alliancInfos.add(alliancInfo);
		}
		cursor.close();
		return alliancInfos;
	}
	
	/**
	 * id is bound explicitly into the autoincrement primary key. A value already in the table
	 * makes execSQL throw on the constraint instead of adding a new row.
	 */
	public synchronized void saveDownInfos(DownInfo downInfo) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="insert into down_info(id,udid,uid,file,fsize,f_md5,begin_time,state,file_name,pic) values (?,?,?,?,?,?,?,?,?,?)";
		Object[] bindArgs={downInfo.getId(),downInfo.getUdid(),downInfo.getUid(),downInfo.getFile(),
				downInfo.getFsize(),downInfo.getF_md5(),downInfo.getBegin_time(),downInfo.getState(),
				downInfo.getFile_name(),downInfo.getPic()};
		database.execSQL(sql, bindArgs);
	}

	/**
	 * Removes every login row with this email, then closes the database handle. The helper opens a
	 * fresh one on the next get call.
	 */
	public void delete(String email){
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String deletesql = "delete from login where email=?";
		database.execSQL(deletesql, new String[] { email });
		database.close();
		
	}

	/**
	 * Updates every login row with this user_id. If nothing matches, the statement changes nothing
	 * and raises no error.
	 */
	public synchronized void setLoginTab(String tab ,String user_id) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="update login set tab=? where user_id=?";
		
	    // 注意顺序，对应着前面的sql语句中的条件  
	    Object bindArgs[]={tab,user_id};  
		database.execSQL(sql, bindArgs);
		
	}
	/**
	 * Runs the same update as setLoginTab.
	 */
	public synchronized void setinitLoginTab(String tab ,String user_id) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="update login set tab=? where user_id = ?";
		
		// 注意顺序，对应着前面的sql语句中的条件  
		Object bindArgs[]={tab,user_id};  
		database.execSQL(sql, bindArgs);
		
	}
	
	public synchronized DownInfo getDownInfo(int id) {
		DownInfo downInfo=null;
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select id,udid,uid,file,fsize,f_md5,begin_time,state,file_name,pic from down_info where id=?";//查询
		// The int id is converted to a string because rawQuery takes only string arguments.
		// SQLite's integer affinity on the id column still lets a value like 7 match.
		Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
		
		while(cursor.moveToNext()){
			
		}
		cursor.close();
		return downInfo;
	}
	
	public synchronized List<DownInfo> getDownInfos() {
		List<DownInfo> downInfos = new ArrayList<DownInfo>();
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select id,udid,uid,file,fsize,f_md5,begin_time,state,file_name,pic from down_info ";//查询
		Cursor cursor = database.rawQuery(sql, null);
		while(cursor.moveToNext()){
			
		}
		cursor.close();
		return downInfos;
	}
	
	public synchronized void saveUserFileDown(DownUserFileInfo userDown) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="insert into user_down(bytes,md5,list_id,file,file_name,pic) values (?,?,?,?,?,?)";
		
		Object[] bindArgs={userDown.getBytes(),userDown.getMd5(),userDown.getList_id(),userDown.getFile(),
				userDown.getFile_name(),userDown.getPic()};
		
		database.execSQL(sql, bindArgs);
	}

	/**
	 * The lookup is by list_id, not by the _id key, so several rows can match.
	 */
	public synchronized DownUserFileInfo getUserFileDownInfo(String id) {
		DownUserFileInfo userDownInfo=null;
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select bytes,md5,list_id,file,file_name,pic from user_down where list_id=?";//查询
		Cursor cursor = database.rawQuery(sql, new String[]{id});
		
		while(cursor.moveToNext()){
			
		}
		cursor.close();
		return userDownInfo;
	}
	
	public synchronized List<DownUserFileInfo> getUserDownInfos() {
		List<DownUserFileInfo> userDownList = new ArrayList<DownUserFileInfo>();
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql = "select bytes,md5,list_id,file,file_name,pic from user_down ";//查询
		Cursor cursor = database.rawQuery(sql, null);
		while(cursor.moveToNext()){
			
		}
		cursor.close();
		return userDownList;
	}
	
	/**
	 * Updates every down_info row with this uid. State arrives as a string, and the int affinity
	 * of the state column stores numeric text such as "1" as the integer 1.
	 */
	public synchronized void setIfDownSuccess(String state, String uid){
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="update down_info set state=? where uid=?";
		
		// 注意顺序，对应着前面的sql语句中的条件  
		Object bindArgs[]={state,uid};
		database.execSQL(sql, bindArgs);
		
	}
	
	/**
	 * These user_info setters update by email only. If no row has that email, they change nothing,
	 * since Dao itself never inserts into user_info.
	 */
	public synchronized void setIfUpZipSuccess(int ifUpZipSuccess,String email){
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="update user_info set if_upzipsuccess=? where email=?";
		
		// 注意顺序，对应着前面的sql语句中的条件  
		Object bindArgs[]={ifUpZipSuccess,email};
		database.execSQL(sql, bindArgs);
		
	}
	
	public synchronized void setZipFilePath(String zipFilePath,String email){
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="update user_info set zipfile_path=? where email=?";
		
		// 注意顺序，对应着前面的sql语句中的条件  
		Object bindArgs[]={zipFilePath,email};
		database.execSQL(sql, bindArgs);
		
	}
	
	public synchronized void setZipFileSize(int zipFileSize,String email){
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="update user_info set zipfile_size=? where email=?";
		
		// 注意顺序，对应着前面的sql语句中的条件  
		Object bindArgs[]={zipFileSize,email};
		database.execSQL(sql, bindArgs);
		
	}
	
	public synchronized void setFileSize(int fileSize,String email){
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		String sql="update user_info set file_size=? where email=?";
		
		// 注意顺序，对应着前面的sql语句中的条件  
		Object bindArgs[]={fileSize,email};
		database.execSQL(sql, bindArgs);
		
	}
	
	/**
	 * Unlike delete, this removes login rows by user_id and leaves the database handle open.
	 */
	public synchronized void deleteLogin(String user_id) {
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		
		String sql = "delete from login where user_id=?";
		Object[] bindArgs={user_id};
		database.execSQL(sql, bindArgs);
	}

	/**
	 * Closes the database the helper has open. Any get call on the helper afterwards opens it
	 * again.
	 */
	public synchronized void closeDb(){
		dbHelper.close();
	}
}
