package com.milanor.launchpad.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PollOption implements Parcelable {
    @SerializedName("Id")
    private long id;
    @SerializedName("Option")
    private String option;
    @SerializedName("Count")
    private int count;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getCount() {
        return count;
    }

    public PollOption() {
    }

    PollOption(Parcel in) {
        id = in.readLong();
        option = in.readString();
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(option);
        dest.writeInt(count);
    }

    public static final Creator<PollOption> CREATOR = new Creator<PollOption>() {
        public PollOption createFromParcel(Parcel in) {
            return new PollOption(in);
        }

        public PollOption[] newArray(int size) {
            return new PollOption[size];
        }
    };
}
