/*
 * One leaderboard entry for a user, holding identity, avatar, car, position, mileage, energy,
 * grade and five-star count, all filled through setters with nothing computed. The type also holds
 * three lists of its own kind for the overall, expert and newcomer energy boards. One object can
 * therefore serve as a single row or as the container for whole boards.
 */
package com.bralatix.JavaBean.Find;

import java.util.ArrayList;

/**
 * 排行榜用户
 */
public class RankInfo {
	private String userId;// 用户id
	private String userName;// 用户名
	private String avatar; // 头像
	private String carName;// 车辆型号
	private int userType;// 用户类型
	/**
	 * Kept separate from energyRanking below, and nothing in this class links the two positions.
	 */
	private int ranking;// 排名
	/**
	 * Mileage and energy are floats, while both ranking positions are ints.
	 */
	private float mileage; // 里程
	private float energy; // 能量
	private String gradeName;// 评级
	private String gradeImage;// 评级的图标
	/**
	 * Stored as a String, unlike the int userType above.
	 */
	private String carType;// 车的类型，用来显示不同车子的图片
	private int energyRanking;// 能量排行榜排名
	private int starCount;// 获取到的五星数量
	/**
	 * Each nested entry may hold its own lists, since nothing here stops the nesting. All three
	 * lists are null until set.
	 */
	private ArrayList<RankInfo> topList;// 能量的总榜
	private ArrayList<RankInfo> highList;// 能量的高手榜
	private ArrayList<RankInfo> lowList;// 能量的新手榜

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public float getMileage() {
		return mileage;
	}

	public void setMileage(float mileage) {
		this.mileage = mileage;
	}

	public float getEnergy() {
		return energy;
	}

	public void setEnergy(float energy) {
		this.energy = energy;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getGradeImage() {
		return gradeImage;
	}

	public void setGradeImage(String gradeImage) {
		this.gradeImage = gradeImage;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public int getEnergyRanking() {
		return energyRanking;
	}

	public void setEnergyRanking(int energyRanking) {
		this.energyRanking = energyRanking;
	}

	public int getStarCount() {
		return starCount;
	}

	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}

	public ArrayList<RankInfo> getTopList() {
		return topList;
	}

	public void setTopList(ArrayList<RankInfo> topList) {
		this.topList = topList;
	}

	public ArrayList<RankInfo> getHighList() {
		return highList;
	}

	public void setHighList(ArrayList<RankInfo> highList) {
		this.highList = highList;
	}

	public ArrayList<RankInfo> getLowList() {
		return lowList;
	}

	public void setLowList(ArrayList<RankInfo> lowList) {
		this.lowList = lowList;
	}

}
