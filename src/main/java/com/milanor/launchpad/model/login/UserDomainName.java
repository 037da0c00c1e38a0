package com.milanor.launchpad.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One of the domains a username exists in.
 */
public class UserDomainName implements Parcelable {
    @SerializedName("DomainName")
    private String domainName;

    UserDomainName(Parcel in) {
        domainName = in.readString();
    }

    public String getDomainName() {
        return domainName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domainName);
    }

    @Override
    public String toString() {
        return domainName;
    }

    public static final Creator<UserDomainName> CREATOR = new Creator<UserDomainName>() {
        public UserDomainName createFromParcel(Parcel in) {
            return new UserDomainName(in);
        }

        public UserDomainName[] newArray(int size) {
            return new UserDomainName[size];
        }
    };
}
