package com.milanor.launchpad.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileAttachment implements Parcelable {
    @SerializedName("FileName")
    private String name;
    @SerializedName("FileSize")
    private long size;
    @SerializedName("FileUrl")
    private String url;

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public FileAttachment() {
    }

    FileAttachment(Parcel in) {
        name = in.readString();
        size = in.readLong();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(url);
    }

    public static final Creator<FileAttachment> CREATOR = new Creator<FileAttachment>() {
        public FileAttachment createFromParcel(Parcel in) {
            return new FileAttachment(in);
        }

        public FileAttachment[] newArray(int size) {
            return new FileAttachment[size];
        }
    };
}
