/*
 * Holds a reply code, a message and a list of boss entries with position, ids, refresh time,
 * status and timestamps. The list starts empty rather than null, and MonsterBoss is a non-static
 * inner class, so each entry needs an enclosing instance.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

/**
 * 获取周边BOSS列表
 *
 */
public class GameMonsterBossData {

	/**服务器返回码 */
	public String code;

	public String message;

	public ArrayList<MonsterBoss> data = new ArrayList<>();

	public class MonsterBoss {

		/** 纬度 */
		public float latitude;

		/** 经度 */
		public float longitude;

		/** BossID	 */
		public int monsterPositionId;

		/** 怪物ID */
		public int monsterId;

		/** 当前BossID下一步刷新时间	 */
		public String nextRefreshTime;

		/** 状态 */
		public String status;

		/** 创建时间 */
		public String createTime;

		/** 更新时间 */
		public String lastUpdate;

	}

}
