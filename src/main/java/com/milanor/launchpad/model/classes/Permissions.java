package com.milanor.launchpad.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Permissions implements Parcelable {
    @SerializedName("CanEditDelete")
    private boolean editDelete;
    @SerializedName("CanVote")
    private boolean vote;

    public boolean hasEditDeletePermission() {
        return editDelete;
    }

    public boolean hasVotePermission() {
        return vote;
    }

    public Permissions() {
    }

    Permissions(Parcel in) {
        editDelete = in.readInt() == 1;
        vote = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(editDelete ? 1 : 0);
        dest.writeInt(vote ? 1 : 0);
    }

    public static final Creator<Permissions> CREATOR = new Creator<Permissions>() {
        public Permissions createFromParcel(Parcel in) {
            return new Permissions(in);
        }

        public Permissions[] newArray(int size) {
            return new Permissions[size];
        }
    };
}
