package com.milanor.launchpad.model.events.base;

import com.android.volley.VolleyError;

public class ErrorEvent {
    private final VolleyError error;

    public ErrorEvent(VolleyError error) {
        this.error = error;
    }

    public VolleyError getError() {
        return error;
    }
}
