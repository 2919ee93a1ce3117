package com.bralatix.JavaBean.Socket;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * ClubSendData: one item of the server JSON (field names as in the JSON).
 */
public class ClubSendData implements Parcelable {
    private String clubId;
    private long clubMessageId;
    private String messageContent;
    private int messageType;

    public String getClubId() {
        return clubId;
    }

    public long getClubMessageId() {
        return clubMessageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageType() {
        return messageType;
    }

    protected ClubSendData(Parcel in) {
        clubId = in.readString();
        clubMessageId = in.readLong();
        messageContent = in.readString();
        messageType = in.readInt();
    }

    public ClubSendData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clubId);
        dest.writeLong(clubMessageId);
        dest.writeString(messageContent);
        dest.writeInt(messageType);
    }

    public static final Creator<ClubSendData> CREATOR = new Creator<ClubSendData>() {
        @Override
        public ClubSendData createFromParcel(Parcel in) {
            return new ClubSendData(in);
        }

        @Override
        public ClubSendData[] newArray(int size) {
            return new ClubSendData[size];
        }
    };
}
