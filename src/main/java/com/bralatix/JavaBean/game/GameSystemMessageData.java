/*
 * Holds a reply code, a message and a message list; data has no initializer, so it is null until
 * assigned.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

public class GameSystemMessageData {

	/**服务器返回码 */
	public String code;

	public String message;

	public ArrayList<Data> data;

	public class Data {

		/**消息ID */
		public String systemMessageId;

		/**消息内容 */
		public String messageContent;
	}

}
