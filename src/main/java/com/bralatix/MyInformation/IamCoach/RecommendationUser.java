/*
 * Data holder for one recommended user as parsed by MyRecommendationActivity. Every string field
 * starts empty and userType starts at 0, so fields the server omits read as empty rather than
 * null, and an empty avatar makes RecommendationAdapter show the default image without a network
 * load.
 */
package com.bralatix.MyInformation.IamCoach;

public final class RecommendationUser {
	private String avatar = "";
	private String createTime = "";
	private String userName = "";// 用户名
	private String userId ="";
	private int userType = 0;
	public final String getAvatar() {
		return avatar;
	}
	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public final String getCreateTime() {
		return createTime;
	}
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public final String getUserName() {
		return userName;
	}
	public final void setUserName(String userName) {
		this.userName = userName;
	}
	public final String getUserId() {
		return userId;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final int getUserType() {
		return userType;
	}
	public final void setUserType(int userType) {
		this.userType = userType;
	}
	
	
	
}
