/*
 * Event object holding the UpdateMessage passed to its constructor.
 */
package com.bralatix.eventbus;

public class CheckUpdateEvent {

	private UpdateMessage msg;

	public CheckUpdateEvent(UpdateMessage msg) {
		this.msg = msg;
	}

}
