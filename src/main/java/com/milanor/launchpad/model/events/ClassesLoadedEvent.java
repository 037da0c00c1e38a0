package com.milanor.launchpad.model.events;

import com.milanor.launchpad.model.base.BaseResponse;

public class ClassesLoadedEvent {
    private final BaseResponse response;

    public ClassesLoadedEvent(BaseResponse response) {
        this.response = response;
    }

    public BaseResponse getResponse() {
        return response;
    }
}
