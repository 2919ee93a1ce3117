/*
 * Maps GameRoleLevelData entities to and from the GAME_ROLE_LEVEL_DATA SQLite table through the
 * hooks that greenDAO's AbstractDao calls when it inserts, updates and loads rows. The sixteen
 * columns, keyed by LEVEL_NUMBER, are described four times: the Properties ordinals, the CREATE
 * TABLE column list, the 1-based bind indices and the cursor offsets. All four must stay in the
 * same order. LEVEL_NAME is the only column that can hold NULL; every other value is a NOT NULL
 * int or float. This DAO stores no session of its own, and it does not override attachEntity.
 */
package com.bralatix.DBManager.GreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralatix.JavaBean.game.GameRoleLevelData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_ROLE_LEVEL_DATA".
 */
public class GameRoleLevelDataDao extends AbstractDao<GameRoleLevelData, Long> {

    public static final String TABLENAME = "GAME_ROLE_LEVEL_DATA";

    /**
     * Properties of entity GameRoleLevelData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset and is one less than the bind index. For example,
         * NormalDamagePercent has ordinal 7, so it is bound at index 8 and read from offset + 7.
         * Only LevelNumber is flagged as the primary key.
         */
        public final static Property LevelNumber = new Property(0, long.class, "levelNumber", true, "LEVEL_NUMBER");
        public final static Property LevelName = new Property(1, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property Experience = new Property(2, int.class, "experience", false, "EXPERIENCE");
        public final static Property ScanRange = new Property(3, int.class, "scanRange", false, "SCAN_RANGE");
        public final static Property ElementCount = new Property(4, int.class, "elementCount", false, "ELEMENT_COUNT");
        public final static Property MonsterLevel = new Property(5, int.class, "monsterLevel", false, "MONSTER_LEVEL");
        public final static Property NormalDamageMultiple = new Property(6, int.class, "normalDamageMultiple", false, "NORMAL_DAMAGE_MULTIPLE");
        /**
         * The three float properties, at ordinals 7, 12 and 13, are stored as REAL columns. They
         * are bound with bindDouble and read with getFloat.
         */
        public final static Property NormalDamagePercent = new Property(7, float.class, "normalDamagePercent", false, "NORMAL_DAMAGE_PERCENT");
        public final static Property MaxDamageMultiple = new Property(8, int.class, "maxDamageMultiple", false, "MAX_DAMAGE_MULTIPLE");
        public final static Property MonsterRefreshTime = new Property(9, int.class, "monsterRefreshTime", false, "MONSTER_REFRESH_TIME");
        public final static Property ElementRefreshTime = new Property(10, int.class, "elementRefreshTime", false, "ELEMENT_REFRESH_TIME");
        public final static Property MonsterCount = new Property(11, int.class, "monsterCount", false, "MONSTER_COUNT");
        public final static Property MaxDamagePercent = new Property(12, float.class, "maxDamagePercent", false, "MAX_DAMAGE_PERCENT");
        public final static Property Toll = new Property(13, float.class, "toll", false, "TOLL");
        public final static Property CrystalCount = new Property(14, int.class, "crystalCount", false, "CRYSTAL_COUNT");
        public final static Property BuildingLevel = new Property(15, int.class, "buildingLevel", false, "BUILDING_LEVEL");
    }


    public GameRoleLevelDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no field for it.
     */
    public GameRoleLevelDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement is a plain CREATE TABLE, which fails if
        // GAME_ROLE_LEVEL_DATA already exists. With true, it is skipped in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LEVEL_NUMBER is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid. Every column
        // except LEVEL_NAME is NOT NULL, which is why readEntity reads them without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_ROLE_LEVEL_DATA\" (" + //
                "\"LEVEL_NUMBER\" INTEGER PRIMARY KEY NOT NULL ," + // 0: levelNumber
                "\"LEVEL_NAME\" TEXT," + // 1: levelName
                "\"EXPERIENCE\" INTEGER NOT NULL ," + // 2: experience
                "\"SCAN_RANGE\" INTEGER NOT NULL ," + // 3: scanRange
                "\"ELEMENT_COUNT\" INTEGER NOT NULL ," + // 4: elementCount
                "\"MONSTER_LEVEL\" INTEGER NOT NULL ," + // 5: monsterLevel
                "\"NORMAL_DAMAGE_MULTIPLE\" INTEGER NOT NULL ," + // 6: normalDamageMultiple
                "\"NORMAL_DAMAGE_PERCENT\" REAL NOT NULL ," + // 7: normalDamagePercent
                "\"MAX_DAMAGE_MULTIPLE\" INTEGER NOT NULL ," + // 8: maxDamageMultiple
                "\"MONSTER_REFRESH_TIME\" INTEGER NOT NULL ," + // 9: monsterRefreshTime
                "\"ELEMENT_REFRESH_TIME\" INTEGER NOT NULL ," + // 10: elementRefreshTime
                "\"MONSTER_COUNT\" INTEGER NOT NULL ," + // 11: monsterCount
                "\"MAX_DAMAGE_PERCENT\" REAL NOT NULL ," + // 12: maxDamagePercent
                "\"TOLL\" REAL NOT NULL ," + // 13: toll
                "\"CRYSTAL_COUNT\" INTEGER NOT NULL ," + // 14: crystalCount
                "\"BUILDING_LEVEL\" INTEGER NOT NULL );"); // 15: buildingLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_ROLE_LEVEL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameRoleLevelData entity) {
        // The statement is reused, so clearing is needed. A null levelName is left unbound, and
        // without the clear, slot 2 would still carry the previous entity's name instead of NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based and follow the column order in createTable, from 1 for
        // LEVEL_NUMBER up to 16 for BUILDING_LEVEL.
        stmt.bindLong(1, entity.getLevelNumber());
 
        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(2, levelName);
        }
        stmt.bindLong(3, entity.getExperience());
        stmt.bindLong(4, entity.getScanRange());
        stmt.bindLong(5, entity.getElementCount());
        stmt.bindLong(6, entity.getMonsterLevel());
        stmt.bindLong(7, entity.getNormalDamageMultiple());
        // Floats are widened to double for binding and narrowed again by getFloat when read. For
        // example, 0.1f is stored as about 0.10000000149 and comes back as 0.1f.
        stmt.bindDouble(8, entity.getNormalDamagePercent());
        stmt.bindLong(9, entity.getMaxDamageMultiple());
        stmt.bindLong(10, entity.getMonsterRefreshTime());
        stmt.bindLong(11, entity.getElementRefreshTime());
        stmt.bindLong(12, entity.getMonsterCount());
        stmt.bindDouble(13, entity.getMaxDamagePercent());
        stmt.bindDouble(14, entity.getToll());
        stmt.bindLong(15, entity.getCrystalCount());
        stmt.bindLong(16, entity.getBuildingLevel());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Any change to one set
     * of bindings must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GameRoleLevelData entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getLevelNumber());
 
        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(2, levelName);
        }
        stmt.bindLong(3, entity.getExperience());
        stmt.bindLong(4, entity.getScanRange());
        stmt.bindLong(5, entity.getElementCount());
        stmt.bindLong(6, entity.getMonsterLevel());
        stmt.bindLong(7, entity.getNormalDamageMultiple());
        stmt.bindDouble(8, entity.getNormalDamagePercent());
        stmt.bindLong(9, entity.getMaxDamageMultiple());
        stmt.bindLong(10, entity.getMonsterRefreshTime());
        stmt.bindLong(11, entity.getElementRefreshTime());
        stmt.bindLong(12, entity.getMonsterCount());
        stmt.bindDouble(13, entity.getMaxDamagePercent());
        stmt.bindDouble(14, entity.getToll());
        stmt.bindLong(15, entity.getCrystalCount());
        stmt.bindLong(16, entity.getBuildingLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column counted from offset, so the method works when this table's
        // columns do not start at cursor index 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameRoleLevelData readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 15. Only levelName is null-checked,
        // since it is the only column allowed to hold NULL.
        GameRoleLevelData entity = new GameRoleLevelData( //
            cursor.getLong(offset + 0), // levelNumber
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // levelName
            cursor.getInt(offset + 2), // experience
            cursor.getInt(offset + 3), // scanRange
            cursor.getInt(offset + 4), // elementCount
            cursor.getInt(offset + 5), // monsterLevel
            cursor.getInt(offset + 6), // normalDamageMultiple
            cursor.getFloat(offset + 7), // normalDamagePercent
            cursor.getInt(offset + 8), // maxDamageMultiple
            cursor.getInt(offset + 9), // monsterRefreshTime
            cursor.getInt(offset + 10), // elementRefreshTime
            cursor.getInt(offset + 11), // monsterCount
            cursor.getFloat(offset + 12), // maxDamagePercent
            cursor.getFloat(offset + 13), // toll
            cursor.getInt(offset + 14), // crystalCount
            cursor.getInt(offset + 15) // buildingLevel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameRoleLevelData entity, int offset) {
        // Fills an existing entity from the same offsets as the constructor form above. The two
        // readers must stay in step when columns change.
        entity.setLevelNumber(cursor.getLong(offset + 0));
        entity.setLevelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExperience(cursor.getInt(offset + 2));
        entity.setScanRange(cursor.getInt(offset + 3));
        entity.setElementCount(cursor.getInt(offset + 4));
        entity.setMonsterLevel(cursor.getInt(offset + 5));
        entity.setNormalDamageMultiple(cursor.getInt(offset + 6));
        entity.setNormalDamagePercent(cursor.getFloat(offset + 7));
        entity.setMaxDamageMultiple(cursor.getInt(offset + 8));
        entity.setMonsterRefreshTime(cursor.getInt(offset + 9));
        entity.setElementRefreshTime(cursor.getInt(offset + 10));
        entity.setMonsterCount(cursor.getInt(offset + 11));
        entity.setMaxDamagePercent(cursor.getFloat(offset + 12));
        entity.setToll(cursor.getFloat(offset + 13));
        entity.setCrystalCount(cursor.getInt(offset + 14));
        entity.setBuildingLevel(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GameRoleLevelData entity, long rowId) {
        // Writes the insert's rowId back as levelNumber. Because LEVEL_NUMBER stands for the
        // rowid, inserting levelNumber 3 returns rowId 3, and the entity keeps the same value.
        entity.setLevelNumber(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameRoleLevelData entity) {
        if(entity != null) {
            return entity.getLevelNumber();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameRoleLevelData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing instances may be updated in place,
        // using readEntity(Cursor, entity, offset).
        return true;
    }
    
}
