/*
 * Holds a list, created empty, of task entries that each pair a name with an integer price.
 */
package com.bralatix.JavaBean.newApp;

import java.util.ArrayList;

public class UnReadFinishedTaskListBean {
	
	public ArrayList<Data> data=new ArrayList<UnReadFinishedTaskListBean.Data>();

	// 单个任务对象
	public class Data {
		public String taskName;
		public int price;
	}
	

}
