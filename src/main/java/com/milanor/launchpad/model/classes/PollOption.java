package com.milanor.launchpad.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PollOption implements Parcelable {
    @SerializedName("Option")
    private String option;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public PollOption() {
    }

    PollOption(Parcel in) {
        option = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(option);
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
