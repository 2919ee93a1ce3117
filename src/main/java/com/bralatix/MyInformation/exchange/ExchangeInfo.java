/*
 * Plain holder of a title and content pair; both start as empty strings rather than null, so they
 * can be read before any setter runs.
 */
package com.bralatix.MyInformation.exchange;

/**
 * 标题与内容信息类
 */
public final class ExchangeInfo {

	/**
	 * 标题
	 */
	private String title;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String _title) {
		this.title = _title;
	}

	/**
	 * 内容
	 */
	private String content;

	public ExchangeInfo() {
		title = "";
		content = "";
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String _content) {
		this.content = _content;
	}
}
