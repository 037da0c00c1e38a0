package com.milanor.launchpad.model.base;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer envelope: status 1 is success, response the message to show.
 */
public class BaseResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("response")
    private String response;

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }
}
