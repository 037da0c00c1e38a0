package com.milanor.launchpad.model.classes;

import com.google.gson.annotations.SerializedName;
import com.milanor.launchpad.model.base.BaseResponse;

import java.util.List;

public class ClassesResponse extends BaseResponse {
    @SerializedName("classes")
    private List<Class> classes;

    public List<Class> getClasses() {
        return classes;
    }
}
