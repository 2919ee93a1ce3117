/*
 * Holds one order, with consignee, delivery, goods and payment data, and carries it between
 * screens as a Parcelable. Money fields are boxed Doubles starting at 0.0, statuses and types are
 * ints, and the rest are strings defaulting to "". The short accessors at the end are alternate
 * names that read or write the same fields as the main getters and setters, so several names share
 * one slot. writeToParcel and CREATOR together define the parcel layout, and
 * getFormattedCreateTime turns the raw creation time into display text.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralatix.util.TimeUtil;

import java.text.ParseException;

/**
 * 订单详情对象
 *
 */
public class OrderDetail implements Parcelable{
	/**
	 * 订单ID
	 */
	String orderId = "";
	/**
	 * 收货人姓名
	 */
	String consigneeName = "";
	/**
	 * 收货人手机
	 */
	String consigneePhone = "";
	/**
	 * 收货人地址
	 */
	String consigneeAddress = "";
	/**
	 * 备注
	 */
	String remark = "";
	/**
	 * 快递单号
	 */
	String trackingNumber = "";
	/**
	 * 快递公司
	 */
	String courierName = "";
	/**
	 * 提货码
	 */
	String pickupCode = "";
	/**
	 * 创建时间
	 */
	String createTime = "";
	/**
	 * 商家ID
	 */
	String shopId = "";
	/**
	 * 商家名称
	 */
	String shopName = "";
	/**
	 * 商品名称
	 */
	String goodsName = "";
	/**
	 * 商品规格
	 */
	String goodsSpec = "";
	/**
	 * 商品编号
	 */
	String goodsCode = "";
	/**
	 * 图片
	 */
	String goodsImage = "";
	/**
	 * 服务名称
	 */
	String serviceName = "";
	/**
	 * 服务状态
	 */
	String serviceStatus = "";
	/**
	 * 支付金额
	 */
	Double payPrice = 0d;
	/**
	 * 优惠金额
	 */
	Double discount = 0d;
	/**
	 * 订单状态
	 */
	int orderStatus;
	/**
	 * 购买数量
	 */
	int quantity;
	/**
	 * 支付类型
	 */
	int payType;
	/**
	 * 订单金额
	 */
	Double totalPrice = 0d;
	/**
	 * 运费
	 */
	Double freight = 0d;
	/**
	 * 优惠券类型
	 */
	int couponType;
	/**
	 * 使用说明
	 */
	String note = "";
	/**
	 * 配送方式
	 */
	int deliveryType;
	/**
	 * 省、市、区编码
	 */
	String province = "";
	/**
	 * city and area are region codes like province.
	 */
	String city = "";
	String area = "";
	/**
	 * 规格名称、类型
	 */
	String attributeName = "";
	/**
	 * attributeName and attributeType are written only through their setters and read only by
	 * writeToParcel within this class.
	 */
	String attributeType = "";
	/**
	 * 商品ID
	 */
	String goodsInfoId = "";
	/**
	 * 订单号
	 */
	String orderNumber = "";
	/**
	 * 支付状态：0待支付 1部分支付 2已付款 3已退款
	 */
	int payStatus;
	/**
	 * 商品金额
	 */
	Double money = 0d;


	/**
	 * Leaves strings at "", Doubles at 0.0 and ints at 0.
	 */
	public OrderDetail(){
	}



	public final Double getTotalPrice() {
		return totalPrice;
	}

	public final void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public final String getShopName() {
		return shopName;
	}

	public final void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final Double getPayPrice() {
		return payPrice;
	}

	public final void setPayPrice(Double payPrice) {
		this.payPrice = payPrice;
	}

	public final String getShopId() {
		return shopId;
	}

	public final void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public final String getCourierName() {
		return courierName;
	}

	public final void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public final void setDiscount(Double discount) {
		this.discount = discount;
	}

	public final Double getFreight() {
		return freight;
	}

	public final void setFreight(Double freight) {
		this.freight = freight;
	}

	public final int getCouponType() {
		return couponType;
	}

	public final void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public final void setPayType(int payType) {
		this.payType = payType;
	}

	public final int getOrderStatus() {
		return orderStatus;
	}

	public final void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public final int getQuantity() {
		return quantity;
	}

	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public final void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public final void setPickupCode(String pickupCode) {
		this.pickupCode = pickupCode;
	}

	public final String getConsigneeName() {
		return consigneeName;
	}

	public final void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public final String getConsigneeAddress() {
		return consigneeAddress;
	}

	public final void setConsigneeAddress(String consigneeAddress) {
		this.consigneeAddress = consigneeAddress;
	}

	public final String getConsigneePhone() {
		return consigneePhone;
	}

	public final void setConsigneePhone(String consigneePhone) {
		this.consigneePhone = consigneePhone;
	}

	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all 36 fields, and the CREATOR must read them back in this order with the same types.
	 * writeDouble unboxes the Double fields, so passing null to any Double setter makes this throw
	 * a NullPointerException.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(consigneePhone);
		dest.writeString(consigneeName);
		dest.writeString(orderId);
		dest.writeString(consigneeAddress);
		dest.writeString(courierName);
		dest.writeString(trackingNumber);
		dest.writeString(pickupCode);
		dest.writeString(shopName);
		dest.writeString(shopId);
		dest.writeString(goodsName);
		dest.writeString(goodsSpec);
		dest.writeString(goodsCode);
		dest.writeString(goodsImage);
		dest.writeString(serviceName);
		dest.writeString(serviceStatus);
		dest.writeDouble(payPrice);
		dest.writeDouble(discount);
		dest.writeInt(orderStatus);
		dest.writeInt(quantity);
		dest.writeInt(payType);
		dest.writeDouble(totalPrice);
		dest.writeDouble(freight);
		dest.writeInt(couponType);
		dest.writeString(note);
		dest.writeString(remark);
		dest.writeString(createTime);
		dest.writeInt(deliveryType);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(area);
		dest.writeString(attributeName);
		dest.writeString(attributeType);
		dest.writeString(goodsInfoId);
		dest.writeString(orderNumber);
		dest.writeInt(payStatus);
		dest.writeDouble(money);
	}

	/**
	 * Android finds this public static field by name when it unparcels an OrderDetail.
	 */
	public static final Parcelable.Creator<OrderDetail> CREATOR = new OrderDetailCreator( );

	public final String getGoodsName() {
		return goodsName;
	}

	public final void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public final String getGoodsCode() {
		return goodsCode;
	}

	public final void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public final String getGoodsSpec() {
		return goodsSpec;
	}

	public final void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}

	public final String getGoodsImage() {
		return goodsImage;
	}

	public final void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public final String getServiceName() {
		return serviceName;
	}

	public final void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public final String getServiceStatus() {
		return serviceStatus;
	}

	public final void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getFormattedCreateTime() {
		String createtime = "";
		// An empty createTime is returned as is. A non-empty value goes through
		// TimeUtil.formatTime, and if it fails to parse, the current time is returned, so a bad
		// value shows as "now".
		if (!createTime.equals("")) {
			try {
				createtime = TimeUtil.formatTime(createTime);
			} catch (ParseException e) {
				e.printStackTrace();
				createtime = TimeUtil.getCurrentTime();
			}
		} else {
			createtime = createTime;
		}
		return createtime;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final int getDeliveryType() {
		return deliveryType;
	}

	public final void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}

	/**
	 * getGoodsOrderId, getOrderSn and getOrderId all read orderId, and setGoodsOrderId replaces
	 * the value setOrderId wrote.
	 */
	public final String getGoodsOrderId() { return orderId; }
	public final void setGoodsOrderId(String goodsOrderId) { this.orderId = goodsOrderId; }
	/** 取消、确认收货所用的订单ID */
	public final String getOrderSn() { return orderId; }
	public final String getOrderNumber() { return orderNumber; }
	public final void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
	public final String getGoodsInfoId() { return goodsInfoId; }
	public final void setGoodsInfoId(String goodsInfoId) { this.goodsInfoId = goodsInfoId; }
	/**
	 * Returns goodsInfoId, the same value as getGoodsInfoId.
	 */
	public final String getGoodsCategoryId() { return goodsInfoId; }
	/**
	 * getName reads goodsName, while getImage and getImageUrl read goodsImage, which setImage and
	 * setGoodsImage both write.
	 */
	public final String getName() { return goodsName; }
	public final String getImage() { return goodsImage; }
	public final String getImageUrl() { return goodsImage; }
	public final void setImage(String image) { this.goodsImage = image; }
	/**
	 * Recipient, phone and address are alternate names for the consignee fields and overwrite
	 * them.
	 */
	public final String getRecipient() { return consigneeName; }
	public final void setRecipient(String recipient) { this.consigneeName = recipient; }
	public final String getPhone() { return consigneePhone; }
	public final void setPhone(String phone) { this.consigneePhone = phone; }
	public final String getAddress() { return consigneeAddress; }
	public final void setAddress(String address) { this.consigneeAddress = address; }
	public final String getProvince() { return province; }
	public final void setProvince(String province) { this.province = province; }
	public final String getCity() { return city; }
	public final void setCity(String city) { this.city = city; }
	public final String getArea() { return area; }
	public final void setArea(String area) { this.area = area; }
	/**
	 * Express company and number are alternate names for courierName and trackingNumber, so
	 * setTrackingNumber and setExpressNumber write the same field.
	 */
	public final String getExpressCompany() { return courierName; }
	public final void setExpressCompany(String expressCompany) { this.courierName = expressCompany; }
	public final String getExpressNumber() { return trackingNumber; }
	public final void setExpressNumber(String expressNumber) { this.trackingNumber = expressNumber; }
	/** 长按复制的快递单号 */
	public final String getCopyText() { return trackingNumber; }
	public final void setAttributeName(String attributeName) { this.attributeName = attributeName; }
	public final void setAttributeType(String attributeType) { this.attributeType = attributeType; }
	/**
	 * getAttributeValue, getColor and getGoodsSpec all read goodsSpec.
	 */
	public final String getAttributeValue() { return goodsSpec; }
	public final void setAttributeValue(String attributeValue) { this.goodsSpec = attributeValue; }
	public final String getColor() { return goodsSpec; }
	public final int getPayStatus() { return payStatus; }
	public final void setPayStatus(int payStatus) { this.payStatus = payStatus; }
	public final int getPayType() { return payType; }
	/**
	 * Returns deliveryType, the value set by setDeliveryType.
	 */
	public final int getDeliveryStatus() { return deliveryType; }
	/**
	 * money is written only here and read only by writeToParcel.
	 */
	public final void setMoney(Double money) { this.money = money; }
	/**
	 * Each setter from here on writes a differently named field. count goes to quantity,
	 * couponMoney to freight, dispatchStatus to orderStatus, payMoney to totalPrice and price to
	 * payPrice, so getQuantity, getFreight, getOrderStatus, getTotalPrice and getPayPrice return
	 * these values.
	 */
	public final void setCount(int count) { this.quantity = count; }
	public final void setCouponMoney(double couponMoney) { this.freight = couponMoney; }
	public final void setDispatchStatus(int dispatchStatus) { this.orderStatus = dispatchStatus; }
	/**
	 * These take a primitive double, so a value stored through them is boxed and never null.
	 */
	public final void setPayMoney(double payMoney) { this.totalPrice = payMoney; }
	public final void setPrice(double price) { this.payPrice = price; }
}
