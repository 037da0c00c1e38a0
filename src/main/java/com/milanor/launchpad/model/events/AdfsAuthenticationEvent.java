package com.milanor.launchpad.model.events;

public class AdfsAuthenticationEvent {
    private final boolean success;

    public AdfsAuthenticationEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
