/*
 * Holds one campus-only product, as built from the goods list response or passed into the detail
 * screen, and carries it between screens as a Parcelable. Prices are kept as strings and flags and
 * counts as ints. The alternate accessors at the end share storage with the main fields, so one
 * slot can hold two meanings, and what it returns depends on which setter wrote it last.
 * writeToParcel and CREATOR together define the parcel layout.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 校园专属商品对象
 */
public class CampusGood implements Parcelable{
	/**
	 * 商品图片
	 */
	String image = "";
	/**
	 * 商品名
	 */
	String goodsName = "";
	/**
	 * 商品描述
	 */
	String description = "";
	/**
	 * 商品ID
	 */
	String goodsInfoId = "";
	/**
	 * 商品分类ID
	 */
	String categoryId = "";
	/**
	 * 商品价格
	 */
	String price = "";
	/**
	 * 商品售价
	 */
	String discountPrice = "";
	/**
	 * 备注
	 */
	String remark = "";
	/**
	 * 商品数量
	 */
	int count = 0;
	/**
	 * 是否支持优惠券
	 */
	int isSupportCoupon = 0;
	/**
	 * 销量
	 */
	int sales = 0;
	/**
	 * 状态
	 */
	int status = 0;
	/**
	 * 额外信息
	 */
	String extra;
	/**
	 * 虚拟币最多可抵扣金额
	 */
	String maxCurrencyDiscount = "";

	/**
	 * Leaves every string field at "" except extra, which stays null, and every int at 0.
	 */
	public CampusGood(){		
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final int getIsSupportCoupon() {
		return isSupportCoupon;
	}

	public final void setIsSupportCoupon(int isSupportCoupon) {
		this.isSupportCoupon = isSupportCoupon;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public final String getGoodsInfoId() {
		return goodsInfoId;
	}

	public final void setGoodsInfoId(String goodsInfoId) {
		this.goodsInfoId = goodsInfoId;
	}

	public final String getGoodsName() {
		return goodsName;
	}

	public final void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public final int getSales() {
		return sales;
	}

	public final void setSales(int sales) {
		this.sales = sales;
	}




	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Writes all fourteen fields in a fixed order that differs from the declaration order, since
	 * count and isSupportCoupon come before categoryId. The object CREATOR returns must read them
	 * back in exactly this sequence and with the same types, or every later field is shifted.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(image);
		dest.writeString(goodsName);
		dest.writeString(description);
		dest.writeString(goodsInfoId);
		dest.writeString(price);
		dest.writeString(discountPrice);
		dest.writeInt(count);
		dest.writeInt(isSupportCoupon);
		dest.writeString(categoryId);
		dest.writeString(remark);
		dest.writeInt(sales);
		dest.writeInt(status);
		dest.writeString(extra);
		dest.writeString(maxCurrencyDiscount);
	}
	
	/**
	 * Android looks up this public static field by name when it rebuilds the object from a Parcel,
	 * for example from the "campusgood" extra read by the detail screen.
	 */
	public static final Parcelable.Creator<CampusGood> CREATOR = new CampusGoodCreator( );

	public final String getCategoryId() {
		return categoryId;
	}

	public final void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the virtual-currency cap instead when setMaxVirtualCurrency was the last call to
	 * write status.
	 */
	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final String getExtra() {
		return extra;
	}


	
	public final String getName() { return goodsName; }
	public final String getImageUrl() { return image; }
	/** 是否支持优惠券（0不支持） */
	public final int getCouponType() { return isSupportCoupon; }
	/** 是否支持虚拟币，与sales同存（见ShopFragment） */
	public final int getIsSupportVirtualCurrency() { return sales; }
	/**
	 * Writes sales, so getSales returns this flag afterwards, and a later setSales replaces it.
	 */
	public final void setIsSupportVirtualCurrency(int isSupportVirtualCurrency) { this.sales = isSupportVirtualCurrency; }
	/** 规格库存列表JSON，存于categoryId（下单页按此读取） */
	public final void setGoodsStockList(String goodsStockList) { this.categoryId = goodsStockList; }
	/**
	 * Returns whatever was last written to categoryId by setCategoryId or setGoodsStockList. The
	 * two share one slot, so setting one overwrites the other.
	 */
	public final String getAttributesJson() { return categoryId; }
	/**
	 * Writes extra, so getExtra returns this image list afterwards.
	 */
	public final void setGoodsImageList(String goodsImageList) { this.extra = goodsImageList; }
	/** 可用虚拟币上限，存于status（下单页按此读取） */
	public final void setMaxVirtualCurrency(int maxVirtualCurrency) { this.status = maxVirtualCurrency; }
	public final String getMaxCurrencyDiscount() { return maxCurrencyDiscount; }
	public final void setMaxCurrencyDiscount(String maxCurrencyDiscount) { this.maxCurrencyDiscount = maxCurrencyDiscount; }
}
