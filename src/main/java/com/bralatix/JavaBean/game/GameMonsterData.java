package com.bralatix.JavaBean.game;

import com.bralatix.DBManager.GreenDao.DaoSession;
import com.bralatix.DBManager.GreenDao.GameAwardDataDao;
import com.bralatix.DBManager.GreenDao.GameBloodDataDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Monster (greenDAO entity, table GAME_MONSTER_DATA) with its to-many blood and award lists, read from the server JSON or resolved from the database.
 */
public class GameMonsterData {

    private long monsterId;
    private String monsterName;
    private int monsterType;
    private int monsterLevel;
    private int refreshTime;
    private int userNumber;
    private String image;
    private String description;
    private List<GameBloodData> bloodList;
    private List<GameAwardData> awardList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public GameMonsterData() {
    }

    public GameMonsterData(long monsterId, String monsterName, int monsterType, int monsterLevel, int refreshTime, int userNumber, String image, String description) {
        this.monsterId = monsterId;
        this.monsterName = monsterName;
        this.monsterType = monsterType;
        this.monsterLevel = monsterLevel;
        this.refreshTime = refreshTime;
        this.userNumber = userNumber;
        this.image = image;
        this.description = description;
    }

    public long getMonsterId() {
        return monsterId;
    }

    public void setMonsterId(long monsterId) {
        this.monsterId = monsterId;
    }

    public String getMonsterName() {
        return monsterName;
    }

    public void setMonsterName(String monsterName) {
        this.monsterName = monsterName;
    }

    public int getMonsterType() {
        return monsterType;
    }

    public void setMonsterType(int monsterType) {
        this.monsterType = monsterType;
    }

    public int getMonsterLevel() {
        return monsterLevel;
    }

    public void setMonsterLevel(int monsterLevel) {
        this.monsterLevel = monsterLevel;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<GameBloodData> getBloodList() {
        if (bloodList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameBloodDataDao targetDao = daoSession.getGameBloodDataDao();
            List<GameBloodData> bloodListNew = targetDao._queryGameMonsterData_BloodList(monsterId);
            synchronized (this) {
                if (bloodList == null) {
                    bloodList = bloodListNew;
                }
            }
        }
        return bloodList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBloodList() {
        bloodList = null;
    }

    public List<GameAwardData> getAwardList() {
        if (awardList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameAwardDataDao targetDao = daoSession.getGameAwardDataDao();
            List<GameAwardData> awardListNew = targetDao._queryGameMonsterData_AwardList(monsterId);
            synchronized (this) {
                if (awardList == null) {
                    awardList = awardListNew;
                }
            }
        }
        return awardList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAwardList() {
        awardList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
