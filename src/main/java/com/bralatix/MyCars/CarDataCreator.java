/*
 * Parcelable creator that rebuilds CarData through its Parcel constructor and allocates CarData
 * arrays of the requested size.
 */
package com.bralatix.MyCars;

import android.os.Parcel;
import android.os.Parcelable;

final class CarDataCreator implements Parcelable.Creator
{
	@Override
	public final CarData createFromParcel(Parcel in)
	{
		return new CarData(in);
	}

	@Override
	public final CarData[] newArray(int size)
	{ 
		return new CarData[size];
	}
}
