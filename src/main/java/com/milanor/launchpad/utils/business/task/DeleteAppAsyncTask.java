/*
 * Deletes one app through AppsManager on AsyncTask's background thread, keeping the call off the
 * UI thread; it publishes no progress and no result.
 */
package com.milanor.launchpad.utils.business.task;

import android.os.AsyncTask;

import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.apps.AppsManager;

public class DeleteAppAsyncTask extends AsyncTask<Void, Void, Void> {
    private final AppsManager appsManager;
    private final AppModel app;

    public DeleteAppAsyncTask(AppsManager appsManager, AppModel app) {
        this.appsManager = appsManager;
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        appsManager.deleteApp(app);
        return null;
    }
}
