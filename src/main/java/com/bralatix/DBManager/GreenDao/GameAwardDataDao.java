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

import com.bralatix.JavaBean.game.GameAwardData;

/**
 * DAO for table "GAME_AWARD_DATA".
 */
public class GameAwardDataDao extends AbstractDao<GameAwardData, Long> {

    public static final String TABLENAME = "GAME_AWARD_DATA";

    /**
     * Properties of entity GameAwardData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MonsterId = new Property(1, long.class, "monsterId", false, "MONSTER_ID");
        public final static Property MaterialId = new Property(2, int.class, "materialId", false, "MATERIAL_ID");
        public final static Property MinQuantity = new Property(3, int.class, "minQuantity", false, "MIN_QUANTITY");
        public final static Property MaxQuantity = new Property(4, int.class, "maxQuantity", false, "MAX_QUANTITY");
    }

    private DaoSession daoSession;


    public GameAwardDataDao(DaoConfig config) {
        super(config);
    }

    public GameAwardDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_AWARD_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MONSTER_ID\" INTEGER NOT NULL," + // 1: monsterId
                "\"MATERIAL_ID\" INTEGER NOT NULL," + // 2: materialId
                "\"MIN_QUANTITY\" INTEGER NOT NULL," + // 3: minQuantity
                "\"MAX_QUANTITY\" INTEGER NOT NULL);"); // 4: maxQuantity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_AWARD_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameAwardData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMonsterId());
        stmt.bindLong(3, entity.getMaterialId());
        stmt.bindLong(4, entity.getMinQuantity());
        stmt.bindLong(5, entity.getMaxQuantity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameAwardData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMonsterId());
        stmt.bindLong(3, entity.getMaterialId());
        stmt.bindLong(4, entity.getMinQuantity());
        stmt.bindLong(5, entity.getMaxQuantity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameAwardData readEntity(Cursor cursor, int offset) {
        GameAwardData entity = new GameAwardData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // monsterId
            cursor.getInt(offset + 2), // materialId
            cursor.getInt(offset + 3), // minQuantity
            cursor.getInt(offset + 4) // maxQuantity
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameAwardData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMonsterId(cursor.getLong(offset + 1));
        entity.setMaterialId(cursor.getInt(offset + 2));
        entity.setMinQuantity(cursor.getInt(offset + 3));
        entity.setMaxQuantity(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(GameAwardData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameAwardData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameAwardData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<GameAwardData> gameMonsterData_AwardListQuery;

    /** Internal query to resolve the "awardList" to-many relationship of GameMonsterData. */
    public List<GameAwardData> _queryGameMonsterData_AwardList(long monsterId) {
        synchronized (this) {
            if (gameMonsterData_AwardListQuery == null) {
                QueryBuilder<GameAwardData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MonsterId.eq(null));
                gameMonsterData_AwardListQuery = queryBuilder.build();
            }
        }
        Query<GameAwardData> query = gameMonsterData_AwardListQuery.forCurrentThread();
        query.setParameter(0, monsterId);
        return query.list();
    }

}
