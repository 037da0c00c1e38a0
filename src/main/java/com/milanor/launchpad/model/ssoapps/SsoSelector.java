package com.milanor.launchpad.model.ssoapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A page element of an SSO app's login form and its encrypted value.
 */
public class SsoSelector implements Parcelable {
    @SerializedName("sel")
    private String sel;
    @SerializedName("value")
    private String value;
    @SerializedName("type")
    private SelectorType type;

    SsoSelector(Parcel in) {
        sel = in.readString();
        value = in.readString();
        type = (SelectorType) in.readSerializable();
    }

    public String getSel() {
        return sel;
    }

    public String getValue() {
        return value;
    }

    public SelectorType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sel);
        dest.writeString(value);
        dest.writeSerializable(type);
    }

    public static final Creator<SsoSelector> CREATOR = new Creator<SsoSelector>() {
        public SsoSelector createFromParcel(Parcel in) {
            return new SsoSelector(in);
        }

        public SsoSelector[] newArray(int size) {
            return new SsoSelector[size];
        }
    };

    public enum SelectorType {
        @SerializedName("text")
        TEXT,
        @SerializedName("submit")
        SUBMIT
    }
}
