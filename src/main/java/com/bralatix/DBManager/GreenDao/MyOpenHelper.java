/*
 * Database open helper that extends the generated DaoMaster.OpenHelper and replaces its upgrade
 * step. When the schema version changes, onUpgrade hands the game DAO classes to
 * MigrationHelper.migrate.
 */
package com.bralatix.DBManager.GreenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * <ul>
 * <li>类    名：com.bralatix.DBManager.GreenDao.MyOpenHelper</li>
 * <li>功    能：GreenDao数据库到表升级时的辅助类，用于升级数据库</li>
 * </ul>
 *
 */
public class MyOpenHelper extends DaoMaster.OpenHelper{
	
    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                .append(" by dropping all tables");

        // Only the five DAO classes listed here are passed to the migration. A new entity's DAO
        // class has to be added to this call for it to be handed over as well.
        MigrationHelper.migrate(db,GameAwardDataDao.class,GameBloodDataDao.class,GameInfoDao.class,GameMonsterDataDao.class,GameRoleLevelDataDao.class);
    }

}
