/*
 * Mutable value holder that pairs an update-check URL string with a description string. The
 * constructor sets both, and each can be read or replaced through its getter and setter.
 */
package com.bralatix.eventbus;

public class UpdateMessage {

	private String checkUpdateUrl;
	private String description;
	
	public UpdateMessage(String checkUpdateUrl, String description) {
		super();
		this.checkUpdateUrl = checkUpdateUrl;
		this.description = description;
	}
	
	public String getCheckUpdateUrl() {
		return checkUpdateUrl;
	}
	
	public void setCheckUpdateUrl(String checkUpdateUrl) {
		this.checkUpdateUrl = checkUpdateUrl;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

}
