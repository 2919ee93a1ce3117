/*
 * Holds one check-in result: a text flag plus integer money, score and day counts.
 */
package com.bralatix.JavaBean.newApp;

public class UserCheckInBean {
	
	public String isCheckIn;//是否签到
	
	public int money;
	public int score;
	public int continuousDays;//连续签到天数

}
