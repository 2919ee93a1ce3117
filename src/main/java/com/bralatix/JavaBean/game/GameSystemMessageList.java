/*
 * Holds a reply code, a message and a list of system messages that starts empty, plus a read flag
 * for the whole list.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

/**
 * 获取系统消息列表
 */
public class GameSystemMessageList {

	/**服务器返回码 */
	public String code;

	public String message;

	/**是否已读 */
	private boolean isRead = true;

	public ArrayList<SystemMessage> data = new ArrayList<SystemMessage>();

	public class SystemMessage {

		/**系统消息ID */
		public int systemMessageId;

		/**消息内容 */
		public String messageContent;

		/**是否已读 */
		public int isRead;

		/**消息状态 */
		public int status;

		/**更新时间 */
		public String lastUpdate;

		/** 创建时间 */
		public String createTime;
	}

	/**
	 * Returns the list-level flag, which starts true and is separate from each SystemMessage's int
	 * isRead.
	 */
	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

}
