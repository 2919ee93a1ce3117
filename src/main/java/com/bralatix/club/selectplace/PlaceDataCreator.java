/*
 * Rebuilds a PlaceData from a parcel by reading its eight strings in the same order writeToParcel
 * wrote them.
 */
package com.bralatix.club.selectplace;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaceDataCreator implements Parcelable.Creator {

    PlaceDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        PlaceData result = new PlaceData();

        result.country = in.readString();
        result.province = in.readString();
        result.city = in.readString();
        result.address = in.readString();

        result.provinceCode = in.readString();
        result.cityCode = in.readString();
        result.district = in.readString();
        result.postcode = in.readString();

        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed PlaceData array so unparcelled arrays have the right element type.
        return new PlaceData[size];
    }

}
