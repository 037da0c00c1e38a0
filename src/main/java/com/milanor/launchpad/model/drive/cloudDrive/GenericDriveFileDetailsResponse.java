/*
 * Drive file-details response that adds a direct URL and a CDN URL to the shared
 * CloudDriveResponse fields.
 */
package com.milanor.launchpad.model.drive.cloudDrive;

import com.google.gson.annotations.SerializedName;

public class GenericDriveFileDetailsResponse extends CloudDriveResponse {

    @SerializedName("directurl")
    private String directUrl;

    @SerializedName("cdnurl")
    private String cdnUrl;

    public String getDirectUrl() {
        return directUrl;
    }

    public String getCdnUrl() {
        return "https:" + cdnUrl;
    }
}
