package com.bralatix.Share.pictureSelect;

import android.os.Parcel;
import android.os.Parcelable;

/** One picture of the gallery grid: its file and whether it is picked. */
public final class ImageItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ImageItemCreator();
    String path;
    boolean selected;

    ImageItem(String path) {
        this.path = path;
    }

    ImageItem(Parcel source) {
        path = source.readString();
        selected = source.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(selected ? 1 : 0);
    }
}
