/*
 * Data holder for one exchangeable entry: its name, description, image address, price, remark and
 * status. ExchangeItemAdapter shows the name and price of these entries when it runs in mode 1.
 */
package com.bralatix.MyInformation.exchange;

/**
 * 兑换项类
 * 
 */
public final class ExchangeItem {

	/**
	 * 名称
	 */
	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * 描述
	 */
	private String description;

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 图片地址
	 */
	private String imageUrl;

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * 兑换所需乐币数
	 */
	private int price;

	public final void setPrice(int price) {
		this.price = price;
	}

	public final int getPrice() {
		return price;
	}

	/**
	 * 备注
	 */
	private String remark;

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 状态
	 */
	private int status;

	public final void setStatus(int status) {
		this.status = status;
	}

	public final int getStatus() {
		return this.status;
	}

	/**
	 * Strings start empty and numbers start at zero, so a freshly built item can be displayed
	 * without null checks. The setters still accept any value, including null.
	 */
	public ExchangeItem() {
		name = "";
		description = "";
		imageUrl = "";
		remark = "";
		price = 0;
		status = 0;
	}
}
