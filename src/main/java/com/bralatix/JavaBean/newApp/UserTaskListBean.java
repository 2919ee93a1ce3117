/*
 * Holds a list of task entries that starts empty; each entry keeps all its values, price and
 * sortId included, as strings.
 */
package com.bralatix.JavaBean.newApp;

import java.util.ArrayList;

public class UserTaskListBean {
	
	public ArrayList<Data> data=new ArrayList<UserTaskListBean.Data>();

	// 单个任务对象
	public class Data {
		public String taskType;
		public String taskName;
		public String flag;
		public String description;
		public String price;
		public String isFinished;
		public String status;
		public String sortId;
	}

}
