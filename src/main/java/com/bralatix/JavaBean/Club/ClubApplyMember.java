package com.bralatix.JavaBean.Club;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * ClubApplyMember: one item of the server JSON (field names as in the JSON).
 */
public class ClubApplyMember implements Parcelable {
    private String avatar;
    private int state;
    private String userId;
    private String userName;
    private String clubId;

    public String getClubId() {
        return clubId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    protected ClubApplyMember(Parcel in) {
        avatar = in.readString();
        state = in.readInt();
        userId = in.readString();
        userName = in.readString();
        clubId = in.readString();
    }

    public ClubApplyMember() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeInt(state);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(clubId);
    }

    public static final Creator<ClubApplyMember> CREATOR = new Creator<ClubApplyMember>() {
        @Override
        public ClubApplyMember createFromParcel(Parcel in) {
            return new ClubApplyMember(in);
        }

        @Override
        public ClubApplyMember[] newArray(int size) {
            return new ClubApplyMember[size];
        }
    };
}
