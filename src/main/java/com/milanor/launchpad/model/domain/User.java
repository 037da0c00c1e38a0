/*
 * Holds one user's account data, filled either by Gson from JSON using the SerializedName keys or
 * from a database row through the Cursor constructor. toContentValues writes the same eleven
 * columns that the Cursor constructor reads, with identical names, so a row stored from one User
 * reads back into an equal set of fields. Apart from hasTWSToken, the accessors are plain get and
 * set pairs with no checks.
 */
package com.milanor.launchpad.model.domain;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("UserId")
    private String userId;
    @SerializedName("BuildingId")
    private String buildingId;
    @SerializedName("GWSToken")
    private String GWSToken;
    @SerializedName("NoofExpireDayLeft")
    private String noofExpireDayLeft;
    @SerializedName("ProfilePicUrl")
    private String profilePicUrl;
    @SerializedName("RoleLevel")
    private int roleLevel;
    @SerializedName("TWSToken")
    private String TWSToken;
    @SerializedName("TWSUrl")
    private String TWSUrl;
    @SerializedName("TenantId")
    private String tenantId;
    @SerializedName("UserDisplayName")
    private String userDisplayName;

    /**
     * With no SerializedName, Gson by default binds this field to a JSON key spelled exactly
     * userDomainName, while the database paths store it in the domain_name column.
     */
    private String userDomainName;

    /**
     * Leaves every String field null and roleLevel 0, for Gson or for filling through the setters.
     */
    public User() {
    }

    /**
     * Reads the row the cursor is currently positioned on, so the caller must move it onto a row
     * first; a column missing from the query makes getColumnIndex return -1, which is not a valid
     * index for the getString and getInt calls below.
     */
    public User(Cursor cursor) {
        int idIdx = cursor.getColumnIndex("id");
        int buildingIdIdx = cursor.getColumnIndex("building_id");
        int gwsTokenIdx = cursor.getColumnIndex("gws_token");
        int noofExpireDayLeftIdx = cursor.getColumnIndex("noof_expire_day_left");
        int profilePicUrlIdx = cursor.getColumnIndex("profile_pic_url");
        int roleLevelIdx = cursor.getColumnIndex("role_level");
        int twsTokenIdx = cursor.getColumnIndex("tws_token");
        int twsUrlIdx = cursor.getColumnIndex("tws_url");
        int tenantIdIdx = cursor.getColumnIndex("tenant_id");
        int userDisplayNameIdx = cursor.getColumnIndex("user_display_name");
        int domainNameIndex = cursor.getColumnIndex("domain_name");

        this.userId = cursor.getString(idIdx);
        this.buildingId = cursor.getString(buildingIdIdx);
        this.GWSToken = cursor.getString(gwsTokenIdx);
        this.noofExpireDayLeft = cursor.getString(noofExpireDayLeftIdx);
        this.profilePicUrl = cursor.getString(profilePicUrlIdx);
        this.roleLevel = cursor.getInt(roleLevelIdx);
        this.TWSToken = cursor.getString(twsTokenIdx);
        this.TWSUrl = cursor.getString(twsUrlIdx);
        this.tenantId = cursor.getString(tenantIdIdx);
        this.userDisplayName = cursor.getString(userDisplayNameIdx);
        this.userDomainName = cursor.getString(domainNameIndex);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String mUserId) {
        this.userId = mUserId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String mBuildingId) {
        this.buildingId = mBuildingId;
    }

    public String getGWSToken() {
        return GWSToken;
    }

    public void setGWSToken(String mGWSToken) {
        this.GWSToken = mGWSToken;
    }

    public String getNoofExpireDayLeft() {
        return noofExpireDayLeft;
    }

    public void setNoofExpireDayLeft(String mNoofExpireDayLeft) {
        this.noofExpireDayLeft = mNoofExpireDayLeft;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String mProfilePicUrl) {
        this.profilePicUrl = mProfilePicUrl;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int mRoleLevel) {
        this.roleLevel = mRoleLevel;
    }

    public String getTWSToken() {
        return TWSToken;
    }

    public void setTWSToken(String mTWSToken) {
        this.TWSToken = mTWSToken;
    }

    /**
     * True only for a non-null, non-empty token: null and "" give false, while a token of just
     * spaces gives true.
     */
    public boolean hasTWSToken() {
        return TWSToken != null && !TWSToken.isEmpty();
    }

    public String getTWSUrl() {
        return TWSUrl;
    }

    public void setTWSUrl(String mTWSUrl) {
        this.TWSUrl = mTWSUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String mTenantId) {
        this.tenantId = mTenantId;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setUserDisplayName(String mUserDisplayName) {
        this.userDisplayName = mUserDisplayName;
    }

    public String getUserDomainName() {
        return userDomainName;
    }

    public void setUserDomainName(String userDomainName) {
        this.userDomainName = userDomainName;
    }

    /**
     * Keys mirror the column names read by the Cursor constructor; null fields are put as null
     * values, and roleLevel is stored as an integer.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("id", userId);
        cv.put("building_id", buildingId);
        cv.put("gws_token", GWSToken);
        cv.put("noof_expire_day_left", noofExpireDayLeft);
        cv.put("profile_pic_url", profilePicUrl);
        cv.put("role_level", roleLevel);
        cv.put("tws_token", TWSToken);
        cv.put("tws_url", TWSUrl);
        cv.put("tenant_id", tenantId);
        cv.put("user_display_name", userDisplayName);
        cv.put("domain_name", userDomainName);
        return cv;
    }
}
