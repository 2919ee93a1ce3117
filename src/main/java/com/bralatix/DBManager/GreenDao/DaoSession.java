package com.bralatix.DBManager.GreenDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.bralatix.JavaBean.game.GameAwardData;
import com.bralatix.JavaBean.game.GameBloodData;
import com.bralatix.JavaBean.game.GameInfo;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameRoleLevelData;

/**
 * Session of the DAOs: one DAO per entity, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gameAwardDataDaoConfig;
    private final DaoConfig gameBloodDataDaoConfig;
    private final DaoConfig gameInfoDaoConfig;
    private final DaoConfig gameMonsterDataDaoConfig;
    private final DaoConfig gameRoleLevelDataDaoConfig;

    private final GameAwardDataDao gameAwardDataDao;
    private final GameBloodDataDao gameBloodDataDao;
    private final GameInfoDao gameInfoDao;
    private final GameMonsterDataDao gameMonsterDataDao;
    private final GameRoleLevelDataDao gameRoleLevelDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        gameAwardDataDaoConfig = daoConfigMap.get(GameAwardDataDao.class).clone();
        gameAwardDataDaoConfig.initIdentityScope(type);

        gameBloodDataDaoConfig = daoConfigMap.get(GameBloodDataDao.class).clone();
        gameBloodDataDaoConfig.initIdentityScope(type);

        gameInfoDaoConfig = daoConfigMap.get(GameInfoDao.class).clone();
        gameInfoDaoConfig.initIdentityScope(type);

        gameMonsterDataDaoConfig = daoConfigMap.get(GameMonsterDataDao.class).clone();
        gameMonsterDataDaoConfig.initIdentityScope(type);

        gameRoleLevelDataDaoConfig = daoConfigMap.get(GameRoleLevelDataDao.class).clone();
        gameRoleLevelDataDaoConfig.initIdentityScope(type);

        gameAwardDataDao = new GameAwardDataDao(gameAwardDataDaoConfig, this);
        gameBloodDataDao = new GameBloodDataDao(gameBloodDataDaoConfig, this);
        gameInfoDao = new GameInfoDao(gameInfoDaoConfig, this);
        gameMonsterDataDao = new GameMonsterDataDao(gameMonsterDataDaoConfig, this);
        gameRoleLevelDataDao = new GameRoleLevelDataDao(gameRoleLevelDataDaoConfig, this);

        registerDao(GameAwardData.class, gameAwardDataDao);
        registerDao(GameBloodData.class, gameBloodDataDao);
        registerDao(GameInfo.class, gameInfoDao);
        registerDao(GameMonsterData.class, gameMonsterDataDao);
        registerDao(GameRoleLevelData.class, gameRoleLevelDataDao);
    }

    public void clear() {
        gameAwardDataDaoConfig.getIdentityScope().clear();
        gameBloodDataDaoConfig.getIdentityScope().clear();
        gameInfoDaoConfig.getIdentityScope().clear();
        gameMonsterDataDaoConfig.getIdentityScope().clear();
        gameRoleLevelDataDaoConfig.getIdentityScope().clear();
    }

    public GameAwardDataDao getGameAwardDataDao() {
        return gameAwardDataDao;
    }

    public GameBloodDataDao getGameBloodDataDao() {
        return gameBloodDataDao;
    }

    public GameInfoDao getGameInfoDao() {
        return gameInfoDao;
    }

    public GameMonsterDataDao getGameMonsterDataDao() {
        return gameMonsterDataDao;
    }

    public GameRoleLevelDataDao getGameRoleLevelDataDao() {
        return gameRoleLevelDataDao;
    }

}
