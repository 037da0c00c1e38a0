package com.milanor.launchpad.model.events;

import com.milanor.launchpad.model.base.BaseResponse;

public class AppsLoadedEvent {
    private final BaseResponse response;

    public AppsLoadedEvent(BaseResponse response) {
        this.response = response;
    }

    public BaseResponse getResponse() {
        return response;
    }
}
