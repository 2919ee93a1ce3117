package com.bralatix.JavaBean.camp;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * ApplyMemberBean: one item of the server JSON (field names as in the JSON).
 */
public class ApplyMemberBean implements Parcelable {
    private String avatar;
    private int status;
    private int userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    protected ApplyMemberBean(Parcel in) {
        avatar = in.readString();
        status = in.readInt();
        userId = in.readInt();
        userName = in.readString();
    }

    public ApplyMemberBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeInt(status);
        dest.writeInt(userId);
        dest.writeString(userName);
    }

    public static final Creator<ApplyMemberBean> CREATOR = new Creator<ApplyMemberBean>() {
        @Override
        public ApplyMemberBean createFromParcel(Parcel in) {
            return new ApplyMemberBean(in);
        }

        @Override
        public ApplyMemberBean[] newArray(int size) {
            return new ApplyMemberBean[size];
        }
    };
}
