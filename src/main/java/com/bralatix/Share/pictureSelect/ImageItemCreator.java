/*
 * Creates ImageItem instances from a Parcel, and sized ImageItem arrays, for Android's Parcelable
 * unmarshalling.
 */
package com.bralatix.Share.pictureSelect;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageItemCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return new ImageItem(source);
	}

	@Override
	public Object[] newArray(int size) {
		return new ImageItem[size];
	}

}
