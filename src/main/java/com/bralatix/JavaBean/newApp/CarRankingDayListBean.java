/*
 * Holds two lists of per-user ranking entries, the full ranking and the user's own, both created
 * empty. Data is a non-static inner class, so each entry needs an enclosing bean instance.
 */
package com.bralatix.JavaBean.newApp;

import java.util.ArrayList;

public class CarRankingDayListBean {

	public ArrayList<Data> carRankingDayList = new ArrayList<CarRankingDayListBean.Data>();//排名
	public ArrayList<Data> myCarRankingDayList = new ArrayList<CarRankingDayListBean.Data>();//我的排名
	
	
	// 单个用户对象
	public class Data {
		public String sn;
		public String userId;
		public String userName;
		public String carType;
		public double mileage;//总里程
		public String avatar;
		public String status;
		public double lastMileage;//昨日里程
		public int ranking;
		public String mileageRankingPercentage;
		public int userType;
		public String carName;
		
	}
}
