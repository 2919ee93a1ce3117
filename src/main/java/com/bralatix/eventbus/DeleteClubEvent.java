/*
 * Event carrying a club id string, which the constructor sets through the setter.
 */
package com.bralatix.eventbus;

public class DeleteClubEvent {
	private String clubId;

	public DeleteClubEvent(String clubId) {
		this.setClubId(clubId);
	}

	public String getClubId() {
		return clubId;
	}

	public void setClubId(String clubId) {
		this.clubId = clubId;
	}

}
