package com.milanor.launchpad.model.ssoapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's encrypted username and password for an SSO app, with the form fields they go in.
 */
public class SsoUserAuth implements Parcelable {
    @SerializedName("loginUsernameFieldId")
    private String loginUsernameFieldId;
    @SerializedName("loginUsername")
    private String loginUsername;
    @SerializedName("loginPasswordFieldId")
    private String loginPasswordFiledId;
    @SerializedName("loginPassword")
    private String loginPassword;

    SsoUserAuth(Parcel in) {
        loginUsernameFieldId = in.readString();
        loginUsername = in.readString();
        loginPasswordFiledId = in.readString();
        loginPassword = in.readString();
    }

    public String getLoginUsernameFieldId() {
        return loginUsernameFieldId;
    }

    public String getLoginUsername() {
        return loginUsername;
    }

    public String getLoginPasswordFiledId() {
        return loginPasswordFiledId;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginUsernameFieldId);
        dest.writeString(loginUsername);
        dest.writeString(loginPasswordFiledId);
        dest.writeString(loginPassword);
    }

    public static final Creator<SsoUserAuth> CREATOR = new Creator<SsoUserAuth>() {
        public SsoUserAuth createFromParcel(Parcel in) {
            return new SsoUserAuth(in);
        }

        public SsoUserAuth[] newArray(int size) {
            return new SsoUserAuth[size];
        }
    };
}
