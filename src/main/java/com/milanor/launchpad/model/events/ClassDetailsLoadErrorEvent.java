package com.milanor.launchpad.model.events;

import com.android.volley.VolleyError;
import com.milanor.launchpad.model.events.base.ErrorEvent;

public class ClassDetailsLoadErrorEvent extends ErrorEvent {
    public ClassDetailsLoadErrorEvent(VolleyError error) {
        super(error);
    }
}
