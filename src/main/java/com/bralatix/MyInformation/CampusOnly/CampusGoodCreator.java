/*
 * Rebuilds a CampusGood from a Parcel by reading its fields one after another, and creates typed
 * arrays for the Parcelable machinery.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Parcel;
import android.os.Parcelable;

final class CampusGoodCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		CampusGood data = new CampusGood();
		
		// The reads must follow exactly the order and types in which the fields were written,
		// because a Parcel carries no field names. A mismatch shifts every later value.
		data.image = in.readString();
		data.goodsName = in.readString();
		data.description = in.readString();
		data.goodsInfoId = in.readString();
		data.price = in.readString();
		data.discountPrice = in.readString();
		data.count = in.readInt();
		data.isSupportCoupon = in.readInt();
		
		data.categoryId = in.readString();
		data.remark = in.readString();
		data.sales = in.readInt();
		data.status = in.readInt();
		data.extra = in.readString();
		data.maxCurrencyDiscount = in.readString();

		return data;
	}

	@Override
	public Object[] newArray(int size) {
		return new CampusGood[size];
	}
}
