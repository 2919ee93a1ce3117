/*
 * Opens mycar.db at schema version 13 for CarDataStore and ShareDataStore. onCreate does nothing,
 * so tables appear only through the stores' create calls. When the target version is 13, onUpgrade
 * and onDowngrade resolve AppConstants.userTableId from the tableName registry the same way
 * CarDataStore.createTables does. They then drop and recreate the car and post tables for that id,
 * discarding their rows.
 */
package com.bralatix.DBManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bralatix.util.AppConstants;

public class CarDbHelper extends SQLiteOpenHelper {

	private final static String TAG = CarDbHelper.class.getSimpleName();

	/**
	 * Built once per helper instance from the userTableId value current at construction. Its
	 * column order must match CarDataStore's table1 statement, since loadCars reads columns by
	 * position.
	 */
	private String createCarSql = "create table if not exists [table1_"
			+ AppConstants.userTableId
			+ "]"
			+ "(id integer primary key autoincrement, "
			+ "sn varchar(60) not null, "//serial number，作为键值查找
			+ "bleName varchar(60), "
			+ "carType varchar(60), "
			+ "userCarId varchar(60), "
			+ "carName varchar(60), "
			+ "carTypeName varchar(60), "
			+ "connectType varchar(10) not null, "
			+ "isLock varchar(10), "
			+ "warningType varchar(10), "
			+ "userId varchar(50), "
			+ "lockRange varchar(50), "
			+ "isRangeLock varchar(10), "
			+ "mileageRanking varchar(10), "
			+ "weekMileageRanking varchar(10), " 
			+ "isCarOwner varchar(5), "
			+ "batteryType varchar(5), "
			+ "speedMax integer, "
			+ "bleAddress varchar(60))";

	/**
	 * Also fixed at construction from userTableId, like createCarSql.
	 */
	private String createPostSql = "create table if not exists [post1_" + AppConstants.userTableId + "]" + "(id integer primary key autoincrement, "
			+ "sn varchar(60) not null, " + "bleName varchar(60) , " + "carType varchar(60), " + "userCarId varchar(60) , "
			+ "carName varchar(60) , " + "connectType varchar(10) not null, " + "batteryType varchar(5), " + "editFlag varchar(10), "
			+ "bleAddress varchar(60))";

	public CarDbHelper(Context context) {
		// Version 13 is the target value that the upgrade and downgrade paths check for.
		super(context, "mycar.db", null, 13);
	}

	/**
	 * Empty: a fresh database gets its tables only when the stores call their create methods.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int isTableExist= 0;//0 表名不存在
		// Any other target version leaves the schema untouched.
		if(newVersion == 13) {
			if(AppConstants.userTableKey != null) {
				db.execSQL("create table if not exists tableName(id integer primary key autoincrement, name varchar(100) not null)");
				
				Cursor cursor = db.rawQuery("select * from tableName order by id", null);
				// Ends as the last registry id, so a new key gets one more: ids 1 and 2 with no
				// match give userTableId "3".
				int num = 0;
				while (cursor.moveToNext()) {
					num = cursor.getInt(0);
	
					String name = cursor.getString(1);
	
					if(name.equals(AppConstants.userTableKey)) {//此表名已有
						// 找到对应id.退出循环
						AppConstants.userTableId = String.valueOf(num);
						isTableExist = 1;
						break;
					}
				}
				cursor.close();
				
				if(isTableExist == 0) {//目前表名还没有存在，需要创建
					ContentValues values = new ContentValues();
					values.put("name", AppConstants.userTableKey);
					db.insert("tableName", "id", values);
					num++;
					AppConstants.userTableId = String.valueOf(num);
				}
			}
			// The drops use the id just resolved, while the create strings carry the id captured
			// when this helper was built.
			db.execSQL("DROP TABLE IF EXISTS [table1_" + AppConstants.userTableId + "]");
			db.execSQL("DROP TABLE IF EXISTS [post1_" + AppConstants.userTableId + "]");
			db.execSQL(createCarSql);
			db.execSQL(createPostSql);
		}
	}

	/**
	 * Mirrors onUpgrade, so opening a file that reports a newer version rebuilds the same tables
	 * instead of raising the default downgrade error.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int isTableExist= 0;//0 表名不存在
		if(newVersion == 13) {
			if(AppConstants.userTableKey != null) {
				db.execSQL("create table if not exists tableName(id integer primary key autoincrement, name varchar(100) not null)");
				
				Cursor cursor = db.rawQuery("select * from tableName order by id", null);
				int num = 0;
				while (cursor.moveToNext()) {
					num = cursor.getInt(0);
	
					String name = cursor.getString(1);
	
					if(name.equals(AppConstants.userTableKey)) {//此表名已有
						// 找到对应id.退出循环
						AppConstants.userTableId = String.valueOf(num);
						isTableExist = 1;
						break;
					}
				}
				cursor.close();
				
				if(isTableExist == 0) {//目前表名还没有存在，需要创建
					ContentValues values = new ContentValues();
					values.put("name", AppConstants.userTableKey);
					db.insert("tableName", "id", values);
					num++;
					AppConstants.userTableId = String.valueOf(num);
				}
			}
			db.execSQL("DROP TABLE IF EXISTS [table1_" + AppConstants.userTableId + "]");
			db.execSQL("DROP TABLE IF EXISTS [post1_" + AppConstants.userTableId + "]");
			db.execSQL(createCarSql);
			db.execSQL(createPostSql);
		}
	}
}
