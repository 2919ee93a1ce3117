package com.bralatix.JavaBean.Share;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * SharePicData: one item of the server JSON (field names as in the JSON).
 */
public class SharePicData implements Parcelable {
    private String fileType;
    private String fileUrl;
    private int thumbHeight;
    private String thumbImage;
    private int thumbWidth;

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    protected SharePicData(Parcel in) {
        fileType = in.readString();
        fileUrl = in.readString();
        thumbHeight = in.readInt();
        thumbImage = in.readString();
        thumbWidth = in.readInt();
    }

    public SharePicData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileType);
        dest.writeString(fileUrl);
        dest.writeInt(thumbHeight);
        dest.writeString(thumbImage);
        dest.writeInt(thumbWidth);
    }

    public static final Creator<SharePicData> CREATOR = new Creator<SharePicData>() {
        @Override
        public SharePicData createFromParcel(Parcel in) {
            return new SharePicData(in);
        }

        @Override
        public SharePicData[] newArray(int size) {
            return new SharePicData[size];
        }
    };
}
