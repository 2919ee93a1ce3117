package com.bralatix.DBManager.GreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import com.bralatix.JavaBean.game.GameBloodData;

/**
 * DAO for table "GAME_BLOOD_DATA".
 */
public class GameBloodDataDao extends AbstractDao<GameBloodData, Long> {

    public static final String TABLENAME = "GAME_BLOOD_DATA";

    /**
     * Properties of entity GameBloodData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MonsterId = new Property(1, long.class, "monsterId", false, "MONSTER_ID");
        public final static Property MaterialId = new Property(2, int.class, "materialId", false, "MATERIAL_ID");
        public final static Property MaterialName = new Property(3, String.class, "materialName", false, "MATERIAL_NAME");
        public final static Property Quantity = new Property(4, int.class, "quantity", false, "QUANTITY");
    }

    private DaoSession daoSession;


    public GameBloodDataDao(DaoConfig config) {
        super(config);
    }

    public GameBloodDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_BLOOD_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MONSTER_ID\" INTEGER NOT NULL," + // 1: monsterId
                "\"MATERIAL_ID\" INTEGER NOT NULL," + // 2: materialId
                "\"MATERIAL_NAME\" TEXT," + // 3: materialName
                "\"QUANTITY\" INTEGER NOT NULL);"); // 4: quantity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_BLOOD_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameBloodData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMonsterId());
        stmt.bindLong(3, entity.getMaterialId());

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(4, materialName);
        }
        stmt.bindLong(5, entity.getQuantity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameBloodData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMonsterId());
        stmt.bindLong(3, entity.getMaterialId());

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(4, materialName);
        }
        stmt.bindLong(5, entity.getQuantity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameBloodData readEntity(Cursor cursor, int offset) {
        GameBloodData entity = new GameBloodData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // monsterId
            cursor.getInt(offset + 2), // materialId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // materialName
            cursor.getInt(offset + 4) // quantity
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameBloodData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMonsterId(cursor.getLong(offset + 1));
        entity.setMaterialId(cursor.getInt(offset + 2));
        entity.setMaterialName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuantity(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(GameBloodData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameBloodData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameBloodData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<GameBloodData> gameMonsterData_BloodListQuery;

    /** Internal query to resolve the "bloodList" to-many relationship of GameMonsterData. */
    public List<GameBloodData> _queryGameMonsterData_BloodList(long monsterId) {
        synchronized (this) {
            if (gameMonsterData_BloodListQuery == null) {
                QueryBuilder<GameBloodData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MonsterId.eq(null));
                gameMonsterData_BloodListQuery = queryBuilder.build();
            }
        }
        Query<GameBloodData> query = gameMonsterData_BloodListQuery.forCurrentThread();
        query.setParameter(0, monsterId);
        return query.list();
    }

}
