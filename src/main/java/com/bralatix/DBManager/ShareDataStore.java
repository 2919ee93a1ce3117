/*
 * Keeps share upload tasks in a per-user SQLite table share_<id> inside the mycar.db file opened
 * by CarDbHelper, using AppConstants.userTableId as the id, like the car tables. createShareTable
 * must run for the current id before the other calls. insertShare and updateShare map
 * ShareUploadTask fields onto columns, the delete methods remove rows by flag or by id, and the
 * two load methods map rows back into tasks. Each SQLException is caught and dropped, so failed
 * writes are silent and failed reads return whatever was gathered so far.
 */
package com.bralatix.DBManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bralatix.Share.BackStageShare.ShareUploadTask;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;

public final class ShareDataStore {

	/**
	 * Static, and replaced with a new helper on every getInstance call.
	 */
	private static CarDbHelper dbHelper;
	private static ShareDataStore instance = null;
	private SQLiteDatabase db;
	
	private ShareDataStore() {
	}

	public static ShareDataStore getInstance(Context context) {		
		if (instance == null) {
			instance = new ShareDataStore();
		}
		dbHelper = new CarDbHelper(context);
		
		return instance;
	}
	
	public final void createShareTable() {
		db = dbHelper.getWritableDatabase();
		try{
			
			// Column order here fixes the cursor indexes both load methods use: 0 id, 1 flag, 2
			// text, 3 state, 4 path, 5 type, 6 file_id, 7 sharetype, 8 time.
			String carTableSql = "create table if not exists [share_" + AppConstants.userTableId + "]"
					+ "(id integer primary key autoincrement, "
					+ "flag integer not null, "
					+ "text varchar(1000), "
					+ "state integer not null, "
					+ "path varchar(100) not null, "
					+ "type integer not null, "
					+ "file_id varchar(10)," 
					+ "sharetype integer not null, "
					+ "time varchar(80))";

			db.execSQL(carTableSql);
		}catch (SQLException e){
		}
		
	}
	
	/**
	 * Returns the id of the last row in the query's result order, with no ORDER BY, or 0 for an
	 * empty table.
	 */
	public final int getLastId() {
		int lastId = 0;
		try{
			db = dbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select * from [share_" + AppConstants.userTableId + "]", null);
			if(cursor.moveToLast()) {
				lastId = cursor.getInt(0);
			}
			new StringBuilder().append(lastId);
		}catch (SQLException e){
		}
		return lastId;
	}
	
	/**
	 * The time column receives getRemoteUrl and file_id receives getAttachment; the row id comes
	 * from the autoincrement column.
	 */
	public final void insertShare(ShareUploadTask task) {
		try{
			db = dbHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("file_id", task.getAttachment());
			values.put("path", task.getFilePath());
			values.put("text", task.getShareContent());
			values.put("flag", task.getFlag());
			values.put("state", task.getStatus());
			values.put("type", task.getFileType());
			
			values.put("sharetype", task.getArticleType());
			values.put("time", task.getRemoteUrl());

            db.insert("[share_" + AppConstants.userTableId + "]", "id", values);
            
            values.put("editFlag", "0");
            values.clear();

		}catch (SQLException e){
		}
	}
	
	/**
	 * Matches the row by getTaskId and rewrites every column except text, so the stored share
	 * content stays as inserted.
	 */
	public final void updateShare(ShareUploadTask task) {
		try{
			db = dbHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("file_id", task.getAttachment());
			values.put("path", task.getFilePath());
			values.put("flag", task.getFlag());
			values.put("state", task.getStatus());
			values.put("type", task.getFileType());
			values.put("sharetype", task.getArticleType());
			values.put("time", task.getRemoteUrl());
            
			db.update("[share_" + AppConstants.userTableId + "]", values, "id" + "=?", 
					new String[] {String.valueOf(task.getTaskId())});

		}catch (SQLException e){
		}
	}
	
	/**
	 * Removes every row whose flag equals i, in a single delete.
	 */
	public final void deleteByFlag(int i) {
		try{
			db = dbHelper.getWritableDatabase();
			db.delete("[share_" + AppConstants.userTableId + "]", "flag" + "=?", new String[] { String.valueOf(i) });
		}catch (SQLException e){
		}
	}

	public final void deleteById(int id) {
		try{
			db = dbHelper.getWritableDatabase();
			db.delete("[share_" + AppConstants.userTableId + "]", "id" + "=?", new String[] { String.valueOf(id) });
		}catch (SQLException e){
		}
	}
	
	/**
	 * Closes the handle from the most recent method call; a later call reopens it through
	 * dbHelper.
	 */
	public final void close() {
		db.close();
	}
	/**
	 * Returns one group of tasks at a time: the first run of rows in query order that share a
	 * flag.
	 */
	public final ArrayList<ShareUploadTask> loadShares() {
		ArrayList<ShareUploadTask> list = new ArrayList<>();
		try{
			db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from [share_" + AppConstants.userTableId + "]", null);
			int flag = -99;
			
			// only the leading rows sharing the first row's flag are loaded
			while (cursor.moveToNext()) {
				// -99 marks "no flag yet". With flags 5, 5, 7, 5, the loop keeps the first two
				// rows and stops at 7. A first row stored with flag -99 leaves the marker unset,
				// so the next row starts the group afresh.
				if(flag == -99) {
					flag = cursor.getInt(1);
				} else {
					if(flag != cursor.getInt(1)) {
						break;
					}
				}
				int id = cursor.getInt(0);
				int flags = cursor.getInt(1);
				String text = cursor.getString(2);
				int state = cursor.getInt(3);

				String artilcePath = cursor.getString(4);
				int pathtype = cursor.getInt(5);	
				String attachment = cursor.getString(6);
				
				int articletype = cursor.getInt(7);	
				String remote = cursor.getString(8);
				
				ShareUploadTask task = new ShareUploadTask();
				task.setTaskId(id);
				task.setFlag(flags);
				task.setAttachment(attachment);
				task.setFilePath(artilcePath);
				task.setStatus(state);
				task.setShareContent(text);
				task.setFileType(pathtype);
				
				task.setArticleType(articletype);
				task.setRemoteUrl(remote);
				list.add(task);
			}
			cursor.close();
		} catch (SQLException ex) {
			
		}
		return list;
	}
	
	/**
	 * Returns every row in query order as new ShareUploadTask objects, with no filtering by flag.
	 */
	public final ArrayList<ShareUploadTask> loadAllShares() {
		ArrayList<ShareUploadTask> list = new ArrayList<>();
		try{
			db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from [share_" + AppConstants.userTableId + "]", null);
			
			while (cursor.moveToNext()) {
				int id = cursor.getInt(0);
				int flag = cursor.getInt(1);
				String text = cursor.getString(2);
				int state = cursor.getInt(3);

				String artilcePath = cursor.getString(4);
				int pathtype = cursor.getInt(5);	
				String attachment = cursor.getString(6);
				
				int articletype = cursor.getInt(7);	
				String remote = cursor.getString(8);
				
				ShareUploadTask task = new ShareUploadTask();
				task.setTaskId(id);
				task.setFlag(flag);
				task.setAttachment(attachment);
				task.setFilePath(artilcePath);
				task.setStatus(state);
				task.setShareContent(text);
				task.setFileType(pathtype);
				
				task.setArticleType(articletype);
				task.setRemoteUrl(remote);
				list.add(task);
			}
			cursor.close();
		} catch (SQLException ex) {
			
		}
		return list;
	}
}
