/*
 * Holds a list of honor entries that starts empty; every field of an entry, the owned flag and
 * count included, is kept as text.
 */
package com.bralatix.JavaBean.newApp;

import java.util.ArrayList;

public class UserHonorListBean {
	
	public ArrayList<Data> data=new ArrayList<UserHonorListBean.Data>();

	// 单个荣耀对象
	public class Data {
		public String honorId;
		public String honorType;
		public String honorName;
		public String logo;
		public String grayLogo;
		public String description;
		public String isOwned;//是否拥有荣耀
		public String honorCount;//荣耀的总数量
		public String flag;
		public String createTime;
		
		
	}

}
