/*
 * Groups one screen's advertisements: a list of top banners plus one left and one right item. Each
 * field stays null until its setter runs.
 */
package com.bralatix.JavaBean.Find;

import java.util.ArrayList;

public class AdvertisementList {

	private ArrayList<Advertisement> headerInfo; // 顶部Bannel列表
	private Advertisement leftInfo; // 左子项
	private Advertisement rightInfo; // 右子项

	public ArrayList<Advertisement> getHeaderInfo() {
		return headerInfo;
	}

	public void setHeaderInfo(ArrayList<Advertisement> headerInfo) {
		this.headerInfo = headerInfo;
	}

	public Advertisement getLeftInfo() {
		return leftInfo;
	}

	public void setLeftInfo(Advertisement leftInfo) {
		this.leftInfo = leftInfo;
	}

	public Advertisement getRightInfo() {
		return rightInfo;
	}

	public void setRightInfo(Advertisement rightInfo) {
		this.rightInfo = rightInfo;
	}

}
