/*
 * Maps GameMonsterData entities to and from the GAME_MONSTER_DATA SQLite table through the hooks
 * that greenDAO's AbstractDao calls when it inserts, updates and loads rows. The same eight
 * columns are described four times: the Properties ordinals, the CREATE TABLE column list, the
 * 1-based bind indices and the cursor offsets. All four must stay in the same order, so adding or
 * moving a column means changing every one of them. Writes go through bindValues and reads through
 * readKey and readEntity, and the session passed to the two-argument constructor is handed to each
 * entity in attachEntity.
 */
package com.bralatix.DBManager.GreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralatix.JavaBean.game.GameMonsterData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_MONSTER_DATA".
 */
public class GameMonsterDataDao extends AbstractDao<GameMonsterData, Long> {

    public static final String TABLENAME = "GAME_MONSTER_DATA";

    /**
     * Properties of entity GameMonsterData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues. Only MonsterId is flagged
         * as the primary key.
         */
        public final static Property MonsterId = new Property(0, long.class, "monsterId", true, "MONSTER_ID");
        public final static Property MonsterName = new Property(1, String.class, "monsterName", false, "MONSTER_NAME");
        public final static Property MonsterType = new Property(2, int.class, "monsterType", false, "MONSTER_TYPE");
        public final static Property MonsterLevel = new Property(3, int.class, "monsterLevel", false, "MONSTER_LEVEL");
        public final static Property RefreshTime = new Property(4, int.class, "refreshTime", false, "REFRESH_TIME");
        public final static Property UserNumber = new Property(5, int.class, "userNumber", false, "USER_NUMBER");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands null to every entity.
     */
    private DaoSession daoSession;


    public GameMonsterDataDao(DaoConfig config) {
        super(config);
    }
    
    public GameMonsterDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS
        // "GAME_MONSTER_DATA", so running it against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MONSTER_ID is an INTEGER PRIMARY KEY, which SQLite uses as the rowid. The three TEXT
        // columns allow NULL, while every int column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_MONSTER_DATA\" (" + //
                "\"MONSTER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: monsterId
                "\"MONSTER_NAME\" TEXT," + // 1: monsterName
                "\"MONSTER_TYPE\" INTEGER NOT NULL ," + // 2: monsterType
                "\"MONSTER_LEVEL\" INTEGER NOT NULL ," + // 3: monsterLevel
                "\"REFRESH_TIME\" INTEGER NOT NULL ," + // 4: refreshTime
                "\"USER_NUMBER\" INTEGER NOT NULL ," + // 5: userNumber
                "\"IMAGE\" TEXT," + // 6: image
                "\"DESCRIPTION\" TEXT);"); // 7: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_MONSTER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameMonsterData entity) {
        // The statement is reused, so clearing comes first. A null name, image or description is
        // skipped below, and without the clear that slot would keep the previous entity's string
        // instead of becoming NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getMonsterId());
 
        String monsterName = entity.getMonsterName();
        if (monsterName != null) {
            stmt.bindString(2, monsterName);
        }
        stmt.bindLong(3, entity.getMonsterType());
        stmt.bindLong(4, entity.getMonsterLevel());
        stmt.bindLong(5, entity.getRefreshTime());
        stmt.bindLong(6, entity.getUserNumber());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on Android's SQLiteStatement.
     * Both overloads must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GameMonsterData entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getMonsterId());
 
        String monsterName = entity.getMonsterName();
        if (monsterName != null) {
            stmt.bindString(2, monsterName);
        }
        stmt.bindLong(3, entity.getMonsterType());
        stmt.bindLong(4, entity.getMonsterLevel());
        stmt.bindLong(5, entity.getRefreshTime());
        stmt.bindLong(6, entity.getUserNumber());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
    }

    @Override
    protected final void attachEntity(GameMonsterData entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so the entity receives this DAO's session, or null if the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, so this works when the table's columns do not
        // start at cursor index 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameMonsterData readEntity(Cursor cursor, int offset) {
        // The nullable TEXT columns are tested with isNull so they come back as null. The NOT NULL
        // int columns are read directly.
        GameMonsterData entity = new GameMonsterData( //
            cursor.getLong(offset + 0), // monsterId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // monsterName
            cursor.getInt(offset + 2), // monsterType
            cursor.getInt(offset + 3), // monsterLevel
            cursor.getInt(offset + 4), // refreshTime
            cursor.getInt(offset + 5), // userNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // description
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameMonsterData entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor form above. The two readers must stay in step.
        entity.setMonsterId(cursor.getLong(offset + 0));
        entity.setMonsterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMonsterType(cursor.getInt(offset + 2));
        entity.setMonsterLevel(cursor.getInt(offset + 3));
        entity.setRefreshTime(cursor.getInt(offset + 4));
        entity.setUserNumber(cursor.getInt(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GameMonsterData entity, long rowId) {
        // MONSTER_ID stands for the rowid, so the rowId an insert returns equals the bound
        // monsterId. For example, inserting monsterId 7 gives rowId 7, and writing it back keeps
        // the entity and the row in agreement.
        entity.setMonsterId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameMonsterData entity) {
        if(entity != null) {
            return entity.getMonsterId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameMonsterData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing instances may be updated in place, and
        // readEntity(Cursor, entity, offset) supplies the field values for that.
        return true;
    }
    
}
