/*
 * Stores each user's cars in SQLite through CarDbHelper, under table names suffixed by the numeric
 * id held in AppConstants.userTableId. createTables resolves that id from
 * AppConstants.userTableKey through the registry table tableName, then creates the car table
 * table1_<id> and the pending-post table post1_<id>. Every other method builds its table names
 * from the same static id, so the id must be resolved first. loadCars fills carDataList from
 * table1, saveCars rewrites table1 from that list, and saveCar, saveBatteryType and deleteCar edit
 * single rows in both tables. Each SQLException is caught and dropped, so callers get no sign of a
 * failed write.
 */
package com.bralatix.DBManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bralatix.MyCars.CarData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

public class CarDataStore {
	/**
	 * Static, and replaced on every getInstance call, so the single store always uses the helper
	 * built from the most recent Context.
	 */
	private static CarDbHelper dbHelper; 
	/**
	 * Last handle obtained from dbHelper; each method fetches it again before use.
	 */
	private SQLiteDatabase db;
	private static CarDataStore instance = null;
	
	private static final String TAG = CarDataStore.class.getSimpleName();
	/**
	 * List taken from the application object when the instance is created; loadCars clears and
	 * refills it, and saveCars writes its contents out.
	 */
	private ArrayList<CarData> carDataList = MyApplicationLike.getInstance().getCarDataArrayList();
	
	private CarDataStore() {
	
	}

	/**
	 * Creates the instance lazily without synchronization, but builds a new CarDbHelper on every
	 * call.
	 */
	public static CarDataStore getInstance(Context context) {		
		if (instance == null) {
			instance = new CarDataStore();
		}
		dbHelper = new CarDbHelper(context);
		
		return instance;
	}

	public final void createTables() {
		// Set to 1 when the registry already holds a row for the user key.
		int isTableExist= 0;//0 表名不存在
		db = dbHelper.getWritableDatabase();
		new StringBuilder("CreateTable after getWritableDatabase db version is ").append(db.getVersion());
		try{
			// With no user key, the registry is skipped and whatever userTableId already holds is
			// used for the table names.
			if(AppConstants.userTableKey != null) {
				// Registry of user keys; the row id of a key becomes the suffix of that user's
				// tables.
				db.execSQL("create table if not exists tableName(id integer primary key autoincrement, name varchar(100) not null)");
				
				Cursor cursor = db.rawQuery("select * from tableName order by id", null);
				int num = 0;
				// Scans in id order, so after a full pass without a match num holds the largest
				// id, or 0 on an empty registry.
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
				
				// A new key gets id num + 1. With registry ids 1, 2 and 3 and no match, num ends
				// at 3, the row is inserted and userTableId becomes "4"; on an empty registry it
				// becomes "1". This depends on the autoincrement id of the inserted row being one
				// past the last id read.
				if(isTableExist == 0) {//目前表名还没有存在，需要创建
					ContentValues values = new ContentValues();
					values.put("name", AppConstants.userTableKey);
					db.insert("tableName", "id", values);
					num++;
					AppConstants.userTableId = String.valueOf(num);
				}
			}
			
			// Brackets quote the name, for example table1_4 for id "4". The column order here
			// fixes the cursor indexes loadCars reads, so new columns belong at the end.
			String createCarTableSql = "create table if not exists [table1_" + AppConstants.userTableId + "]"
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
			
			// Holds car entries queued for posting, marked by editFlag: 0 from saveCar, 2 from
			// saveBatteryType.
			String createPostTableSql = "create table if not exists [post1_" + AppConstants.userTableId + "]"
					+ "(id integer primary key autoincrement, "
					+ "sn varchar(60) not null, "
					+ "bleName varchar(60) , "
					+ "carType varchar(60), "
					+ "userCarId varchar(60) , "
					+ "carName varchar(60) , "
					+ "connectType varchar(10) not null, "
					+ "batteryType varchar(5), "
					+ "editFlag varchar(10), "
					+ "bleAddress varchar(60))";
			
			db.execSQL(createCarTableSql);
			db.execSQL(createPostTableSql);
		}catch (SQLException e){
		}
		
	}
	
	/**
	 * Renames the registry row of the current userTableId; createTables matches rows by name, so
	 * it will only find these tables again when userTableKey equals the new name.
	 */
	public final void updateTableName(String name) {
		try{
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("name", name);
			
			db.update("tableName", values, "id" + "=?", new String[] {AppConstants.userTableId});
		}catch (SQLException e){
		}
	}
	
	/**
	 * Writes getSku into carName of the table1 row whose sn equals getCarName, then mirrors the
	 * change into post1.
	 */
	public final void saveCar(CarData car) {
		try{
			db = dbHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();

			values.put("carName", car.getSku());
			db.update("[table1_" + AppConstants.userTableId + "]", values, "sn" + "=?",
					new String [] {car.getCarName()});
			
			// The same values map, still holding carName, is extended here. A non-null getColor
			// adds a new post1 row with editFlag 0; otherwise existing post1 rows with that sn get
			// only the new carName.
			if(car.getColor() != null) {
				values.put("sn", car.getCarName());
				values.put("carType", car.getModelName());
				values.put("userCarId", car.getColor());
				values.put("connectType", car.getPlate());
				values.put("batteryType", car.getPairingKey());
				values.put("editFlag", "0");
	            db.insert("[post1_" + AppConstants.userTableId + "]", "id", values);
			} else {//update
				db.update("[post1_" + AppConstants.userTableId + "]", values, "sn" + "=?", 
						new String[] {car.getCarName()});
			}
		}catch (SQLException e){
		}
	}
	
	
    /**
     * Same flow as saveCar, but carries batteryType from getPairingKey, and inserted post rows get
     * editFlag 2.
     */
    public final void saveBatteryType(CarData car) {
		try{
			db = dbHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();

			values.put("batteryType", car.getPairingKey());
			db.update("[table1_" + AppConstants.userTableId + "]", values, "sn" + "=?",
					new String [] {car.getCarName()});
			
			if(car.getColor() != null) {
				values.put("sn", car.getCarName());
				values.put("carType", car.getModelName());
				values.put("userCarId", car.getColor());
				values.put("connectType", car.getPlate());
				values.put("batteryType", car.getPairingKey());
				values.put("editFlag", "2");
	            db.insert("[post1_" + AppConstants.userTableId + "]", "id", values);
			} else {//update
				// On this path the map holds only batteryType, so that is the single column
				// changed.
				db.update("[post1_" + AppConstants.userTableId + "]", values, "sn" + "=?", 
						new String[] {car.getCarName()});
			}
		}catch (SQLException e){
		}
	}

	/**
	 * Removes the car from table1, then removes its post1 rows only where userCarId is null; post
	 * rows that carry a userCarId are kept.
	 */
	public final void deleteCar(String sn) {
		try{
			db = dbHelper.getWritableDatabase();
			db.delete("[table1_" + AppConstants.userTableId + "]", "sn" + "=?", new String[] { sn });
			
			// Reads every post row and filters in Java; each delete also matches sn, so rows of
			// other cars with a null userCarId stay.
			Cursor cursor = db.rawQuery("select id,userCarId from [post1_" + AppConstants.userTableId + "]", null);
			while (cursor.moveToNext()) {
				// 取出原来的id
				int id = cursor.getInt(0);
				String userCarId = cursor.getString(1);
				
				if(userCarId == null) {
					db.delete("[post1_" + AppConstants.userTableId + "]", "sn" + "=? and " + "id" + " = ?", 
							new String[] { sn, String.valueOf(id)});
				}
			}
			cursor.close();
		}catch (SQLException e){
		}
	}
	
	
	public final void loadCars() {
		try{
			db = dbHelper.getWritableDatabase();
			new StringBuilder("After getWritableDatabase db version is ").append(db.getVersion());
			Cursor cursor = db.rawQuery("select * from [table1_" + AppConstants.userTableId + "]", null);
			// Cleared only after the query succeeds, so a failed query keeps the old list, while
			// an empty table leaves it empty.
			this.carDataList.clear();
			
			while (cursor.moveToNext()) {
				// Indexes follow the create-statement order and start at 1, because column 0 is
				// the autoincrement id.
				String sn = cursor.getString(1);
				
				String bleName = cursor.getString(2);

				String carType = cursor.getString(3);
				
				String userCarId = cursor.getString(4);
								
				String carName = cursor.getString(5);
						
				String carTypeName = cursor.getString(6);
						
				String connectType = cursor.getString(7);
				
				String isLock = cursor.getString(8);
				
				String warningType = cursor.getString(9);
				
				String userId = cursor.getString(10);
								
				String lockRange = cursor.getString(11);
				
				String isRangeLock = cursor.getString(12);
				
				String mileageRanking = cursor.getString(13);//里程排名
				
				String weekMileageRanking = cursor.getString(14);//周里程排名
				
				String isCarOwner = cursor.getString(15);//判断是否是车主
				
				String batteryType = cursor.getString(16);
				
				int speedMax = cursor.getInt(17);
				
				String bleAddress = cursor.getString(18);

				CarData car = new CarData();
				car.setSn(sn);
				car.setBleName(bleName);
				car.setBleAddress(bleAddress);
				car.setCarType(carType);
				car.setUserCarId(userCarId);
				car.setSku(carName);
				car.setCarTypeName(carTypeName);
				car.setConnectType(connectType);
				car.setIsLock(isLock);
				car.setWarningType(warningType);
				car.setUserId(userId);
				car.setLockRange(lockRange);
				car.setIsRangeLock(isRangeLock);
				car.setMileageRanking(mileageRanking);
				car.setWeekMileageRanking(weekMileageRanking);
				car.setIsCarOwner(isCarOwner);
				car.setBatteryType(batteryType);
				car.setSpeedMax(speedMax);
				carDataList.add(car);
			}
			cursor.close();
		}catch (SQLException e){
		}
	}

	/**
	 * 保存车辆信息
	 * */
	public final void saveCars() {
		// Replaces every row of table1 with the contents of carDataList inside one transaction.
		try{
			db = dbHelper.getReadableDatabase();
			db.beginTransaction();
			try {
			
			// Deleting first makes table1 a copy of the list rather than a merge; an empty list
			// leaves the table empty.
			db.execSQL("delete from [table1_" + AppConstants.userTableId + "]");
			for (CarData car : carDataList) {
				ContentValues values = new ContentValues();
				values.put("sn", car.getCarName());
				values.put("bleName", car.getSerialNumber());
				values.put("bleAddress", car.getLabel());
				values.put("carType", car.getModelName());
				
				values.put("userCarId", car.getColor());

				values.put("carName", car.getSku());

				values.put("carTypeName", car.getTag());
				values.put("connectType", car.getPlate());
				values.put("isLock", car.getOwner());
				values.put("warningType", car.getRegion());
				values.put("userId", car.getLanguage());
				values.put("lockRange", car.getUnit());
				values.put("isRangeLock", car.getDealer());
				values.put("mileageRanking", car.getNote());
				values.put("weekMileageRanking", car.getLockCode());
				values.put("isCarOwner", car.getBindCode());//是否是车主
				values.put("batteryType", car.getPairingKey());
				
				// A battery level of 0 or less leaves speedMax out, so the column stays null for
				// that row.
				if(car.getBatteryLevel() > 0) {
					values.put("speedMax", car.getBatteryLevel());
				}
				// insertOrThrow raises SQLException on a failed row, which skips
				// setTransactionSuccessful, so endTransaction rolls back the delete and all
				// earlier inserts.
				db.insertOrThrow("[table1_" + AppConstants.userTableId + "]", "id", values);
				values.clear();
			}
			db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}catch (SQLException e){
		}
	}
}
