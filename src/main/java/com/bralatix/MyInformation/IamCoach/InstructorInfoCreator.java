/*
 * Rebuilds an InstructorInfo from a Parcel; whatever writes the parcel must write pendingAmount,
 * withdrawableAmount, recommendedCode, status, remark and payAccount in exactly this order and
 * with these types.
 */
package com.bralatix.MyInformation.IamCoach;

import android.os.Parcel;
import android.os.Parcelable;

final class InstructorInfoCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		InstructorInfo info = new InstructorInfo();
		info.pendingAmount = source.readDouble();
		info.withdrawableAmount = source.readDouble();
		info.recommendedCode = source.readString();
		info.status = source.readInt();
		info.remark = source.readString();
		info.payAccount = source.readString();
		return info;
	}

	@Override
	public final Object[] newArray(int size) {
		return new InstructorInfo[size];
	}

}
