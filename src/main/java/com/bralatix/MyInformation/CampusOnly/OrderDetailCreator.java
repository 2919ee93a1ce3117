package com.bralatix.MyInformation.CampusOnly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建OrderDetail对象的接口
 */
final class OrderDetailCreator implements Parcelable.Creator
{
    /**
     * Fields must be read in exactly the order and types that OrderDetail writes them; any
     * mismatch shifts every later field.
     */
    @Override
    public final Object createFromParcel(Parcel source)
    {
        OrderDetail order = new OrderDetail();
        order.orderId = source.readString();
        order.orderNo = source.readString();
        order.goodsInfoId = source.readString();
        order.goodsImage = source.readString();
        order.colorName = source.readString();
        order.sizeName = source.readString();
        order.goodsName = source.readString();
        order.expressCompany = source.readString();
        order.expressNo = source.readString();
        order.remark = source.readString();
        order.receiverName = source.readString();
        order.receiverPhone = source.readString();
        order.receiverAddress = source.readString();
        order.receiverPostcode = source.readString();
        order.goodsCode = source.readString();
        order.payPrice = source.readDouble();
        order.discount = source.readDouble();
        order.orderStatus = source.readInt();
        order.quantity = source.readInt();
        order.payType = source.readInt();
        order.totalPrice = source.readDouble();
        order.freight = source.readDouble();
        order.couponType = source.readInt();
        order.couponName = source.readString();
        order.deliveryDescription = source.readString();
        order.createTime = source.readString();
        order.deliveryType = source.readInt();
        return order;
    }

    /**
     * Returns a typed OrderDetail array so arrays of parcels deserialise correctly.
     */
    @Override
    public final Object[] newArray(int size)
    {
        return new OrderDetail[size];
    }
}
