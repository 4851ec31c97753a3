/*
 * Stores remembered login rows, a user name and a password, in the userInfo table of the
 * userInfo_db SQLite file. Each query method opens a handle into the shared dbReader, dbWriter or
 * cursor field and runs its statement. It prints any exception instead of throwing, and calls
 * close() in finally to release and clear those fields.
 */
package com.zebra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
	
	private static final String DATABASE_NAME = "userInfo_db";
	private static final String TABLE_NAME = "userInfo";
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "userName";
	public static final String FIELD_PASSWORD = "userPassword";
	
	private static final int DATABASE_VERSION = 1;

	private SQLiteDatabase dbReader;
	
	private SQLiteDatabase dbWriter;
	
	private Cursor cursor;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}


	/**
	 * A null context is enough here, since DataBase.onCreate only runs SQL on the db it is given.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// the file is DataBase's too: whichever helper opens it first creates all its tables
		new DataBase(null).onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * 创建table
	 */
	public void createTable(){
		// Without IF NOT EXISTS this throws once userInfo exists, and the exception is only
		// printed.
		String sql = "Create table "+TABLE_NAME+"("+FIELD_ID+" integer primary key autoincrement"+","+FIELD_NAME+" text, "+FIELD_PASSWORD+" text)";
		dbWriter = this.getWritableDatabase();
		try {
			dbWriter.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close();
		}
	}
	
	/**
	 * 查询userinfo
	 * 
	 * @param userId
	 */
	public boolean select(String userId,String password){
		String sql = "select * from "+TABLE_NAME+" where "+FIELD_NAME+"=?";
		boolean b = false;
		try {
			dbReader = this.getReadableDatabase();
			cursor = dbReader.rawQuery(sql, new String[]{userId});
			if(cursor.moveToNext()){
				// Index 2 is userPassword, because select * returns id, userName, userPassword in
				// that order.
				if(cursor.getString(2).equals(password)){
				}else{
					// Releases the read handle first, so the outer finally then finds the fields
					// null.
					close();
					update(userId, password);
				}
				// Returns true whenever the name exists: with "a1" stored and "b2" given, the row
				// is overwritten to "b2" and not rejected.
				b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close();
		}
		return b;
	}
	
	/**
	 * 查询
	 */
	public String[] select(){
		String[] values = new String[2];
		try {
			dbReader = this.getReadableDatabase();
			cursor = dbReader.query(TABLE_NAME, new String[]{FIELD_ID,FIELD_NAME,FIELD_PASSWORD}, null, null, null, null, null);
			System.out.println("count---------"+cursor.getCount());
			if(cursor.moveToNext()){
				// The projection order makes these the userName and userPassword of the first row;
				// both stay null if there is no row.
				values[0] = cursor.getString(1);
				values[1] = cursor.getString(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close();
		}
		return values;
	}
	
	/**
	 * insert
	 * 
	 * @param userId
	 * @param password
	 */
	public long insert(String userId,String password){
		// Stays 0 if an exception occurs; insert itself returns -1 on failure, or else the new row
		// id.
		long id = 0;
		try {
			dbWriter = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(FIELD_NAME, userId);
			values.put(FIELD_PASSWORD, password);

			id = dbWriter.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close();
		}
		return id;
	}
	
	/*
	 * 删除
	 */
	public void delete(String userId){
		try {
			dbWriter = this.getWritableDatabase();
			String where = FIELD_NAME+"=?";
			String[] whereValue = {userId};
			// Deletes every row with that userName.
			dbWriter.delete(TABLE_NAME, where, whereValue);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close();
		}
	}
	
	/*
	 * 更新
	 */
	public void update(String userId,String password){
		try {
			dbWriter = this.getWritableDatabase();
			String where = FIELD_NAME+"=?";
			String[] whereValue = {userId};
			ContentValues cv = new ContentValues();
			cv.put(FIELD_PASSWORD, password);
			// Changes the password on every row with that userName; if no row matches, nothing
			// changes.
			dbWriter.update(TABLE_NAME, cv, where, whereValue);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close();
		}
	}

	
	/**
	 * 关闭数据库
	 */
	@Override
	public void close(){
		// Closes only the handles this class stored and nulls each one, so a second call does
		// nothing.
		if(dbReader != null){
			dbReader.close();
			dbReader = null;
		}
		if(dbWriter != null){
			dbWriter.close();
			dbWriter = null;
		}
		if(cursor != null){
			cursor.close();
			cursor = null;
		}
	}
}
