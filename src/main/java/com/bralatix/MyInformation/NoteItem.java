/*
 * Holds one note message as parsed from the server by the note load callbacks, which copy each
 * JSON key into the matching field through these plain getters and setters.
 */
package com.bralatix.MyInformation;

public final class NoteItem {

	private String senderId;
	private String messageId;
	private String content;
	private String time;
	private String avatar;
	/**
	 * Taken from messageType; stays 0 when that key is absent.
	 */
	private int type;
	/**
	 * Starts at 0; NoteListLoadCallback and NoteMoreLoadCallback leave it there.
	 */
	private int status = 0;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
