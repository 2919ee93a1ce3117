/*
 * Holds a reply code, a message and ranking rows. userId, experience and ranking are strings while
 * levelNumber and campId are ints, and RankList is a non-static inner class.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

/**
 * 获取排行榜数据
 *
 */
public class GameRankList {

	/**服务器返回码 */
	public String code;

	public String message;

	public ArrayList<RankList> data = new ArrayList<RankList>();

	public class RankList {

		/**用户ID */
		public String userId;

		/**用户头像URL */
		public String avatar;

		/**用户名 */
		public String userName;

		/**用户等级 */
		public int levelNumber;

		/**用户等级名称 */
		public String levelName;

		/**经验值 */
		public String experience;

		/** 排名 */
		public String ranking;

		/** 所在阵营 */
		public int campId;

		/** 阵营名称 */
		public String campName;
	}

}
