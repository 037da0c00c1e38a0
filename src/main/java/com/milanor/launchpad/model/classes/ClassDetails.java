package com.milanor.launchpad.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClassDetails implements Parcelable {
    @SerializedName("IsClassOwner")
    private boolean classOwner;
    @SerializedName("messages")
    private List<Message> messages = new ArrayList<>();

    public boolean isClassOwner() {
        return classOwner;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public ClassDetails() {
    }

    ClassDetails(Parcel in) {
        classOwner = in.readInt() == 1;
        in.readList(messages, getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classOwner ? 1 : 0);
        dest.writeList(messages);
    }

    public static final Creator<ClassDetails> CREATOR = new Creator<ClassDetails>() {
        public ClassDetails createFromParcel(Parcel in) {
            return new ClassDetails(in);
        }

        public ClassDetails[] newArray(int size) {
            return new ClassDetails[size];
        }
    };
}
