package com.milanor.launchpad.model.events;

import android.os.Bundle;

public class DeleteConfirmationEvent {
    private final String tag;
    private final Bundle data;

    public DeleteConfirmationEvent(String tag, Bundle data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getData() {
        return data;
    }
}
