package com.milanor.launchpad.utils.manager;

import android.content.Context;

public class DownloadManager {
    private final Context context;

    public DownloadManager(Context context) {
        this.context = context;
    }
}
