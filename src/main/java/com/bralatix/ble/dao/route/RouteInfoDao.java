/*
 * Maps RouteInfo objects to rows of the SQLite table ROUTE_INFO through greenDAO's AbstractDao,
 * keyed by a Long ID. The Properties list, the column list in createTable, the parameter indices
 * in bindValues and the cursor offsets in both readEntity methods all describe the same 33 columns
 * in the same order. A column that is added, removed or moved must therefore change in every one
 * of them. On insert the base class calls bindValues; when the ID is null, SQLite assigns one and
 * updateKeyAfterInsert copies it back into the entity. Reads go through readKey and readEntity,
 * which turn SQL NULL into Java null for every column.
 */
package com.bralatix.ble.dao.route;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ROUTE_INFO".
*/
public class RouteInfoDao extends AbstractDao<RouteInfo, Long> {

    /**
     * This matches the table literal written into createTable and dropTable. Those strings do not
     * use the constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "ROUTE_INFO";

    /**
     * Properties of entity RouteInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's ordinal: readEntity uses it as the cursor index and
         * bindValues uses it plus one as the bind index. The true marks this as the primary key,
         * the third argument is the entity field name and the last is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        /**
         * The columns from here on are not keys and may hold NULL, since createTable puts no NOT
         * NULL constraint on them.
         */
        public final static Property RouteName = new Property(1, String.class, "routeName", false, "ROUTE_NAME");
        public final static Property RouteId = new Property(2, String.class, "routeId", false, "ROUTE_ID");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property RouteGps = new Property(4, String.class, "routeGps", false, "ROUTE_GPS");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        /**
         * Integer fields are stored in INTEGER columns and written with bindLong, so a likeCount
         * of 42 is widened to 42L on write and read back with getInt.
         */
        public final static Property LikeCount = new Property(6, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property MapImage = new Property(7, String.class, "mapImage", false, "MAP_IMAGE");
        /**
         * Double fields map to REAL columns and are bound with bindDouble and read with getDouble,
         * so no conversion takes place.
         */
        public final static Property RouteLength = new Property(8, Double.class, "routeLength", false, "ROUTE_LENGTH");
        public final static Property RideTime = new Property(9, Double.class, "rideTime", false, "RIDE_TIME");
        public final static Property RequireMileage = new Property(10, String.class, "requireMileage", false, "REQUIRE_MILEAGE");
        public final static Property AverageSpeed = new Property(11, String.class, "averageSpeed", false, "AVERAGE_SPEED");
        public final static Property Country = new Property(12, String.class, "country", false, "COUNTRY");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        public final static Property Area = new Property(15, String.class, "area", false, "AREA");
        public final static Property RecordTime = new Property(16, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property Address = new Property(17, String.class, "address", false, "ADDRESS");
        /**
         * Like likeCount, this is an Integer held in an INTEGER column. Null and 0 stay distinct
         * because of the isNull checks on read.
         */
        public final static Property Islike = new Property(18, Integer.class, "islike", false, "ISLIKE");
        /**
         * Float fields are also stored as REAL. bindDouble widens the float on write and getFloat
         * narrows it back on read, which returns the same float.
         */
        public final static Property BeautyCoefficient = new Property(19, Float.class, "beautyCoefficient", false, "BEAUTY_COEFFICIENT");
        public final static Property DifficutyCoefficient = new Property(20, Float.class, "difficutyCoefficient", false, "DIFFICUTY_COEFFICIENT");
        public final static Property StartAddress = new Property(21, String.class, "startAddress", false, "START_ADDRESS");
        public final static Property StartBusInfo = new Property(22, String.class, "startBusInfo", false, "START_BUS_INFO");
        public final static Property StartMetroInfo = new Property(23, String.class, "startMetroInfo", false, "START_METRO_INFO");
        public final static Property EndAddress = new Property(24, String.class, "endAddress", false, "END_ADDRESS");
        public final static Property EndBusInfo = new Property(25, String.class, "endBusInfo", false, "END_BUS_INFO");
        public final static Property EndMetroInfo = new Property(26, String.class, "endMetroInfo", false, "END_METRO_INFO");
        public final static Property UserName = new Property(27, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(28, String.class, "userId", false, "USER_ID");
        public final static Property Avatar = new Property(29, String.class, "avatar", false, "AVATAR");
        public final static Property PictureList = new Property(30, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property CreateTime = new Property(31, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ClubList = new Property(32, String.class, "clubList", false, "CLUB_LIST");
    };


    /**
     * This constructor takes no session; the other one also passes the DaoSession to AbstractDao.
     */
    public RouteInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RouteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and is a no-op
        // when the table already exists. With false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with ID left NULL gets a new
        // rowid from SQLite that is not reused from deleted rows. Every other column accepts NULL.
        // The column order here must follow the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'ROUTE_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "'ROUTE_NAME' TEXT," + // 1: routeName
                "'ROUTE_ID' TEXT," + // 2: routeId
                "'DESCRIPTION' TEXT," + // 3: description
                "'ROUTE_GPS' TEXT," + // 4: routeGps
                "'COVER' TEXT," + // 5: cover
                "'LIKE_COUNT' INTEGER," + // 6: likeCount
                "'MAP_IMAGE' TEXT," + // 7: mapImage
                "'ROUTE_LENGTH' REAL," + // 8: routeLength
                "'RIDE_TIME' REAL," + // 9: rideTime
                "'REQUIRE_MILEAGE' TEXT," + // 10: requireMileage
                "'AVERAGE_SPEED' TEXT," + // 11: averageSpeed
                "'COUNTRY' TEXT," + // 12: country
                "'PROVINCE' TEXT," + // 13: province
                "'CITY' TEXT," + // 14: city
                "'AREA' TEXT," + // 15: area
                "'RECORD_TIME' TEXT," + // 16: recordTime
                "'ADDRESS' TEXT," + // 17: address
                "'ISLIKE' INTEGER," + // 18: islike
                "'BEAUTY_COEFFICIENT' REAL," + // 19: beautyCoefficient
                "'DIFFICUTY_COEFFICIENT' REAL," + // 20: difficutyCoefficient
                "'START_ADDRESS' TEXT," + // 21: startAddress
                "'START_BUS_INFO' TEXT," + // 22: startBusInfo
                "'START_METRO_INFO' TEXT," + // 23: startMetroInfo
                "'END_ADDRESS' TEXT," + // 24: endAddress
                "'END_BUS_INFO' TEXT," + // 25: endBusInfo
                "'END_METRO_INFO' TEXT," + // 26: endMetroInfo
                "'USER_NAME' TEXT," + // 27: userName
                "'USER_ID' TEXT," + // 28: userId
                "'AVATAR' TEXT," + // 29: avatar
                "'PICTURE_LIST' TEXT," + // 30: pictureList
                "'CREATE_TIME' TEXT," + // 31: createTime
                "'CLUB_LIST' TEXT);"); // 32: clubList
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table removes it together with all of its rows. With ifExists false, SQLite
        // raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROUTE_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RouteInfo entity) {
        // Unset parameters of a prepared statement are NULL. Clearing first makes each null field
        // skipped below go in as SQL NULL, rather than keeping a value bound for an earlier
        // entity.
        stmt.clearBindings();
 
        // Bind indices start at 1 while Property ordinals start at 0, so the column at ordinal n
        // is bound at n + 1: ID at 1 and CLUB_LIST (ordinal 32) at 33. A null Id leaves the
        // parameter NULL so that SQLite picks the key.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // String fields use bindString, and each stays unbound when null, so an empty string and
        // null remain different values in the table.
        String routeName = entity.getRouteName();
        if (routeName != null) {
            stmt.bindString(2, routeName);
        }
 
        String routeId = entity.getRouteId();
        if (routeId != null) {
            stmt.bindString(3, routeId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String routeGps = entity.getRouteGps();
        if (routeGps != null) {
            stmt.bindString(5, routeGps);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
 
        // The Integer is auto-unboxed and widened to long for bindLong. This happens only after
        // the null check, which avoids unboxing a null.
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(7, likeCount);
        }
 
        String mapImage = entity.getMapImage();
        if (mapImage != null) {
            stmt.bindString(8, mapImage);
        }
 
        // The Double is unboxed only after the null check, since unboxing null would throw a
        // NullPointerException.
        Double routeLength = entity.getRouteLength();
        if (routeLength != null) {
            stmt.bindDouble(9, routeLength);
        }
 
        Double rideTime = entity.getRideTime();
        if (rideTime != null) {
            stmt.bindDouble(10, rideTime);
        }
 
        String requireMileage = entity.getRequireMileage();
        if (requireMileage != null) {
            stmt.bindString(11, requireMileage);
        }
 
        String averageSpeed = entity.getAverageSpeed();
        if (averageSpeed != null) {
            stmt.bindString(12, averageSpeed);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(13, country);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(16, area);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(17, recordTime);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }
 
        Integer islike = entity.getIslike();
        if (islike != null) {
            stmt.bindLong(19, islike);
        }
 
        // bindDouble takes a double, so the Float is unboxed and widened. REAL holds it exactly,
        // and getFloat in readEntity recovers the same float.
        Float beautyCoefficient = entity.getBeautyCoefficient();
        if (beautyCoefficient != null) {
            stmt.bindDouble(20, beautyCoefficient);
        }
 
        Float difficutyCoefficient = entity.getDifficutyCoefficient();
        if (difficutyCoefficient != null) {
            stmt.bindDouble(21, difficutyCoefficient);
        }
 
        String startAddress = entity.getStartAddress();
        if (startAddress != null) {
            stmt.bindString(22, startAddress);
        }
 
        String startBusInfo = entity.getStartBusInfo();
        if (startBusInfo != null) {
            stmt.bindString(23, startBusInfo);
        }
 
        String startMetroInfo = entity.getStartMetroInfo();
        if (startMetroInfo != null) {
            stmt.bindString(24, startMetroInfo);
        }
 
        String endAddress = entity.getEndAddress();
        if (endAddress != null) {
            stmt.bindString(25, endAddress);
        }
 
        String endBusInfo = entity.getEndBusInfo();
        if (endBusInfo != null) {
            stmt.bindString(26, endBusInfo);
        }
 
        String endMetroInfo = entity.getEndMetroInfo();
        if (endMetroInfo != null) {
            stmt.bindString(27, endMetroInfo);
        }
 
        // userName, userId and avatar are plain text columns here; nothing in this method checks
        // that they agree with one another.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(28, userName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(29, userId);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(30, avatar);
        }
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(31, pictureList);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(32, createTime);
        }
 
        // This is the last bound column. A new table column needs a matching bind at its ordinal
        // plus one, added in the same order as createTable.
        String clubList = entity.getClubList();
        if (clubList != null) {
            stmt.bindString(33, clubList);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index in the cursor row where this table's columns begin, so with offset 0
        // the key comes from column 0. A NULL there yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RouteInfo readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal, so with offset 10 routeName comes from
        // column 11 and clubList from column 42. Cursor getters leave the result for a NULL column
        // to the implementation, so each isNull check passes null instead. The argument order must
        // match the RouteInfo constructor's parameters. Because the compiler checks only the
        // types, swapping two String columns would still compile.
        RouteInfo entity = new RouteInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // routeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // routeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // routeGps
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // likeCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mapImage
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // routeLength
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // rideTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // requireMileage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // averageSpeed
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // country
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // city
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // area
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // recordTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // address
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // islike
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // beautyCoefficient
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // difficutyCoefficient
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // startAddress
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // startBusInfo
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // startMetroInfo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // endAddress
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // endBusInfo
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // endMetroInfo
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // userName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // userId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // avatar
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // pictureList
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // createTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // clubList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RouteInfo entity, int offset) {
        // This refills an existing instance in place, using the same column-to-field mapping as
        // the constructor form. Every field is overwritten, including those that become null, so
        // no value from before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRouteName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRouteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRouteGps(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLikeCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMapImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRouteLength(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setRideTime(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setRequireMileage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAverageSpeed(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCountry(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setArea(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRecordTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The getInt for islike must stay next to the INTEGER column at ordinal 18. Reading it
        // with getString would not fail but would yield text instead.
        entity.setIslike(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setBeautyCoefficient(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setDifficutyCoefficient(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setStartAddress(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setStartBusInfo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStartMetroInfo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEndAddress(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEndBusInfo(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEndMetroInfo(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUserName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUserId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAvatar(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPictureList(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCreateTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setClubList(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RouteInfo entity, long rowId) {
        // rowId is SQLite's rowid of the new row. Because ID is declared INTEGER PRIMARY KEY, it
        // equals the ID column, so storing it keeps the entity matched to its row for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RouteInfo entity) {
        // This returns null both for a null entity and for one whose Id has not been set. Callers
        // that use the key to find the row therefore get null instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated and that stored
        // instances may be refreshed through the setter-based readEntity.
        return true;
    }

}
