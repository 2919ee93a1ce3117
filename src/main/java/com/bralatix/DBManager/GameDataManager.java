/*
 * Keeps game data in the greenDAO database InMotion.db through one lazily created singleton:
 * monsters with their blood and award lists, role levels, and one game-info record. The
 * constructor opens a writable database and takes one DAO per entity from a single session. The
 * get methods return all stored rows. Each save method deletes a table's rows before inserting the
 * new ones, so a save replaces rather than merges. Saves are synchronized on the instance; reads
 * are not.
 */
package com.bralatix.DBManager;

import com.bralatix.DBManager.GreenDao.DaoMaster;
import com.bralatix.DBManager.GreenDao.DaoSession;
import com.bralatix.DBManager.GreenDao.GameAwardDataDao;
import com.bralatix.DBManager.GreenDao.GameBloodDataDao;
import com.bralatix.DBManager.GreenDao.GameInfoDao;
import com.bralatix.DBManager.GreenDao.GameMonsterDataDao;
import com.bralatix.DBManager.GreenDao.GameRoleLevelDataDao;
import com.bralatix.JavaBean.game.GameInfo;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class GameDataManager {

	private final String TAG = getClass().getSimpleName();
	
	private DaoSession daoSession;  
	private GameInfoDao gameInfoDao;  
	private GameMonsterDataDao monsterDataDao;  
	private GameAwardDataDao awardDataDao;  
	private GameBloodDataDao bloodDataDao;  
	private GameRoleLevelDataDao roleLevelDataDao;
	
	/**
	 * volatile, so the double-checked lock in getInstance never hands out a partly constructed
	 * manager.
	 */
	private static volatile GameDataManager instance = null;
	public static final GameDataManager getInstance() {		
		if(instance == null) {
			synchronized (GameDataManager.class) {
				if(instance == null) {
					instance = new GameDataManager();
				}
			}
		}
		return instance;
	}
	
	private GameDataManager() {
		
		// Uses the application object as context; greenDAO's DevOpenHelper drops and recreates all
		// its tables when the schema version changes.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplicationLike.getInstance().getApplication(), "InMotion.db");  
		DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());  
		daoSession = daoMaster.newSession();  
		awardDataDao = daoSession.getGameAwardDataDao();
		bloodDataDao = daoSession.getGameBloodDataDao();
		gameInfoDao = daoSession.getGameInfoDao();
		monsterDataDao = daoSession.getGameMonsterDataDao();
		roleLevelDataDao = daoSession.getGameRoleLevelDataDao();
	}
	
	public final ArrayList<GameMonsterData> getMonsterList() {
		List<GameMonsterData> list = monsterDataDao.queryBuilder().list();
		// The cast depends on the query returning an ArrayList.
		return (ArrayList<GameMonsterData>)list;
	}
	
	public final synchronized void saveMonsters(ArrayList<GameMonsterData> monsters){
		// A null list leaves all three tables untouched; an empty list clears them.
		if(monsters != null) {
			// Blood and award rows are cleared along with the monsters, so no child rows of
			// removed monsters remain.
			monsterDataDao.deleteAll();
			awardDataDao.deleteAll();
			bloodDataDao.deleteAll();
			monsterDataDao.insertOrReplaceInTx(monsters);
			for(GameMonsterData g : monsters) {
				// Child lists are written per monster, each in its own transaction.
				bloodDataDao.insertOrReplaceInTx(g.getBloodList());
				awardDataDao.insertOrReplaceInTx(g.getAwardList());
			}
		}
	}
	
	
	public final ArrayList<GameRoleLevelData> getRoleLevelList() {
		List<GameRoleLevelData> list = roleLevelDataDao.queryBuilder().list();
		return (ArrayList<GameRoleLevelData>)list;
	}
	
	public final synchronized void saveRoleLevels(ArrayList<GameRoleLevelData> levels){
		if(levels != null) {
			roleLevelDataDao.deleteAll();
			roleLevelDataDao.insertOrReplaceInTx(levels);
		}
	}
	
	public final GameInfo getGameInfo() {
		// unique() expects at most one row, which saveGameInfo keeps by clearing the table first;
		// it returns null when nothing is stored.
		GameInfo info = gameInfoDao.queryBuilder().unique();
		return info;
	}
	
	public final synchronized void saveGameInfo(GameInfo info){
		gameInfoDao.deleteAll();
		gameInfoDao.insertOrReplace(info);
	}
}
