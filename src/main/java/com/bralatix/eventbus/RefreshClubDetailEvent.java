/*
 * Event wrapping one string supplied to its constructor.
 */
package com.bralatix.eventbus;

public class RefreshClubDetailEvent {

	private String mMsg;

	public RefreshClubDetailEvent(String str) {
		mMsg = str;
	}

}
