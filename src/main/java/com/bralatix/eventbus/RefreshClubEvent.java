/*
 * Event wrapping a single string given to its constructor.
 */
package com.bralatix.eventbus;

public class RefreshClubEvent {

	private String mMsg;

	public RefreshClubEvent(String str) {
		mMsg = str;
	}

}
