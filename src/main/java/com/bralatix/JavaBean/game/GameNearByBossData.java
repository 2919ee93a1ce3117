/*
 * Holds a reply code, a message and a list of nearby boss spawn points that starts empty.
 * NeabyBoss is a non-static inner class tied to an enclosing instance.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

/**
 * 获取周边BOSS列表
 *
 */
public class GameNearByBossData {

	/**服务器返回码 */
	public String code;

	public String message;

	public ArrayList<NeabyBoss> data = new ArrayList<>();

	public class NeabyBoss {

		/** Boss出生点纬度 */
		public float latitude;

		/** Boss出生点经度 */
		public float longitude;

		/** Boss出生点ID */
		public int monsterPositionId;

		/** Boss出生点地址 */
		public String address;

		/** 下一次刷新时间 */
		public String nextRefreshTime;
	}

}
