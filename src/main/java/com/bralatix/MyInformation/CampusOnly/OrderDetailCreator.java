/*
 * Rebuilds an OrderDetail from a Parcel, so an order detail can travel between pages inside intent
 * extras. The fields are read in one fixed sequence of strings, doubles and ints.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建OrderDetail对象的接口
 */
final class OrderDetailCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        // The writing side must put every field in exactly this order and type; a single mismatch
        // shifts all later reads and yields wrong values or a failed read.
        OrderDetail order = new OrderDetail();
        order.consigneePhone = source.readString();
        order.consigneeName = source.readString();
        order.orderId = source.readString();
        order.consigneeAddress = source.readString();
        order.courierName = source.readString();
        order.trackingNumber = source.readString();
        order.pickupCode = source.readString();
        order.shopName = source.readString();
        order.shopId = source.readString();
        order.goodsName = source.readString();
        order.goodsSpec = source.readString();
        order.goodsCode = source.readString();
        order.goodsImage = source.readString();
        order.serviceName = source.readString();
        order.serviceStatus = source.readString();
        // payPrice, discount, totalPrice, freight and money are doubles; orderStatus, quantity,
        // payType, couponType, deliveryType and payStatus are ints.
        order.payPrice = source.readDouble();
        order.discount = source.readDouble();
        order.orderStatus = source.readInt();
        order.quantity = source.readInt();
        order.payType = source.readInt();
        order.totalPrice = source.readDouble();
        order.freight = source.readDouble();
        order.couponType = source.readInt();
        order.note = source.readString();
        order.remark = source.readString();
        order.createTime = source.readString();
        order.deliveryType = source.readInt();
        order.province = source.readString();
        order.city = source.readString();
        order.area = source.readString();
        order.attributeName = source.readString();
        order.attributeType = source.readString();
        order.goodsInfoId = source.readString();
        order.orderNumber = source.readString();
        order.payStatus = source.readInt();
        order.money = source.readDouble();
        return order;
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns a typed OrderDetail array of the requested length, as Parcelable array creation
        // requires.
        return new OrderDetail[size];
    }
}
