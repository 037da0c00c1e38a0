package com.milanor.launchpad.model.classes;

import com.google.gson.annotations.SerializedName;
import com.milanor.launchpad.model.base.BaseResponse;

public class ClassesDetailsResponse extends BaseResponse {
    @SerializedName("details")
    private ClassDetails details;

    public ClassDetails getDetails() {
        return details;
    }
}
