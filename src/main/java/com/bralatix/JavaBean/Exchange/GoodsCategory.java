/*
 * Serializable category of exchange goods, holding an id, a display name and the list of Goods
 * shown under it.
 */
package com.bralatix.JavaBean.Exchange;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsCategory implements Serializable{
	public static final int PLAYER_SHARE = 10;//限时分享
	private int exchangeItemCategoryId;//类别Id
    private String categoryName;//类别name
    /**
     * Serializing a category also serializes every element of this list, so writeObject needs
     * Goods to be Serializable. The setter keeps the caller's list reference rather than a copy.
     */
    private ArrayList<Goods> exchangeItemInfo;//商品列表
    
	public int getExchangeItemCategoryId() {
		return exchangeItemCategoryId;
	}
	public void setExchangeItemCategoryId(int exchangeItemCategoryId) {
		this.exchangeItemCategoryId = exchangeItemCategoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public ArrayList<Goods> getExchangeItemInfo() {
		return exchangeItemInfo;
	}
	public void setExchangeItemInfo(ArrayList<Goods> exchangeItemInfo) {
		this.exchangeItemInfo = exchangeItemInfo;
	}
}
