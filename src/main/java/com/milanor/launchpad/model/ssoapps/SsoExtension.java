package com.milanor.launchpad.model.ssoapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.milanor.launchpad.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * How an SSO app signs its user in: the login page, the form selectors with their encrypted values,
 * the scripts around the fill, and the user's encrypted credentials.
 */
public class SsoExtension extends BaseResponse implements Parcelable {
    @SerializedName("appId")
    private long appId;
    @SerializedName("classId")
    private long classId = -1;
    @SerializedName("name")
    private String name;
    @SerializedName("loginUrl")
    private String loginUrl;
    @SerializedName("preAuthScript")
    private String preAuthScript;
    @SerializedName("preAuthDelay")
    private long preAuthDelay;
    @SerializedName("postAuthScript")
    private String postAuthScript;
    @SerializedName("postAuthDelay")
    private long postAuthDelay;
    @SerializedName("selectors")
    private List<SsoSelector> selectors = new ArrayList<>();
    @SerializedName("userauth")
    private List<SsoUserAuth> userauth = new ArrayList<>();

    SsoExtension() {
    }

    SsoExtension(Parcel in) {
        appId = in.readLong();
        classId = in.readLong();
        name = in.readString();
        loginUrl = in.readString();
        preAuthScript = in.readString();
        preAuthDelay = in.readLong();
        postAuthScript = in.readString();
        postAuthDelay = in.readLong();
        in.readTypedList(selectors, SsoSelector.CREATOR);
        in.readTypedList(userauth, SsoUserAuth.CREATOR);
    }

    public long getAppId() {
        return appId;
    }

    public long getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getPreAuthScript() {
        return preAuthScript;
    }

    public long getPreAuthDelay() {
        return preAuthDelay;
    }

    public String getPostAuthScript() {
        return postAuthScript;
    }

    public long getPostAuthDelay() {
        return postAuthDelay;
    }

    public List<SsoSelector> getSelectors() {
        return selectors;
    }

    public List<SsoUserAuth> getUserauth() {
        return userauth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(appId);
        dest.writeLong(classId);
        dest.writeString(name);
        dest.writeString(loginUrl);
        dest.writeString(preAuthScript);
        dest.writeLong(preAuthDelay);
        dest.writeString(postAuthScript);
        dest.writeLong(postAuthDelay);
        dest.writeTypedList(selectors);
        dest.writeTypedList(userauth);
    }

    public static final Creator<SsoExtension> CREATOR = new Creator<SsoExtension>() {
        public SsoExtension createFromParcel(Parcel in) {
            return new SsoExtension(in);
        }

        public SsoExtension[] newArray(int size) {
            return new SsoExtension[size];
        }
    };
}
