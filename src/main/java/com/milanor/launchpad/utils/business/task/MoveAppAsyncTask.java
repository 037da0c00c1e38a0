/*
 * Runs AppsManager.moveApp for one app on AsyncTask's background thread so the call stays off the
 * UI thread; no progress or result is published.
 */
package com.milanor.launchpad.utils.business.task;

import android.os.AsyncTask;

import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.apps.AppsManager;

public class MoveAppAsyncTask extends AsyncTask<Void, Void, Void> {
    private final AppsManager appsManager;
    private final AppModel app;

    public MoveAppAsyncTask(AppsManager appsManager, AppModel app) {
        this.appsManager = appsManager;
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        appsManager.moveApp(app);
        return null;
    }
}
