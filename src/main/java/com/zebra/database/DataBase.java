/*
 * Opens the same userInfo_db file as DBHelper and, when the file is first created, makes the
 * basInfo, contentInfo and userInfo tables. Its select, insert, delete and update each run SQL
 * text built by the caller. The three write methods are identical execSQL calls that print
 * failures and close the writer, while select leaves its cursor open.
 */
package com.zebra.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper{
	
	private static final String DATABASE_NAME = "userInfo_db";
	
	private static final int DATABASE_VERSION = 1;

	private SQLiteDatabase dbReader;
	
	private SQLiteDatabase dbWriter;
	
	private Cursor cursor;

	public DataBase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String tb1 = "Create table basInfo (category text,title text,country text,state text,city text,wareHouse text,goodsType text,goodsName text,stockService text,orderService text,company text,orderState text,versionId text,appUpdateId text,appBannerId text,serviceTerm text)";
		db.execSQL(tb1);
		String tb4 = "Create table contentInfo(content text)";
		db.execSQL(tb4);
		// Must keep DBHelper's column layout, since DBHelper reads userInfo by column index.
		String tb2 = "Create table userInfo(id integer primary key autoincrement,userName text, userPassword text)";
		db.execSQL(tb2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * Returns null if the query throws; the caller owns the returned cursor and can release it
	 * with close(null, c).
	 */
	public Cursor select(String sql){
		Cursor c = null;
		try {
			dbReader = this.getReadableDatabase();
			cursor = dbReader.rawQuery(sql, null);
			c = cursor;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}
	
	public void insert(String sql){
		try {
			dbWriter = this.getWritableDatabase();
			dbWriter.execSQL(sql);
		} catch (Exception e) {
			
			e.printStackTrace();
		}finally{
			close(dbWriter, null);
		}
	}
	
	public void delete(String sql){
		
		try {
			dbWriter = this.getWritableDatabase();
			dbWriter.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close(dbWriter, null);
		}
	}
	
	public void update(String sql){
		try {
			dbWriter = this.getWritableDatabase();
			dbWriter.execSQL(sql);					
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close(dbWriter, null);
		}
	}

	
	/**
	 * 关闭数据库
	 */
	public void close(SQLiteDatabase db,Cursor c){
		// Closes whatever is passed in; the dbWriter and cursor fields are not reset.
		if(db != null){
			db.close();
		}
		if(c != null){
			c.close();
		}
	}
}
