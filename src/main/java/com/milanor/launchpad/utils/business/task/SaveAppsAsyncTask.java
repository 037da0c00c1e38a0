/*
 * Stores the app list of an AppsResponse through AppsManager.saveApps on AsyncTask's background
 * thread; the list is read when the task runs, not when it is built.
 */
package com.milanor.launchpad.utils.business.task;

import android.os.AsyncTask;

import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.model.apps.AppsResponse;

public class SaveAppsAsyncTask extends AsyncTask<Void, Void, Void> {
    private final AppsManager appsManager;
    private final AppsResponse response;

    public SaveAppsAsyncTask(AppsManager appsManager, AppsResponse response) {
        this.appsManager = appsManager;
        this.response = response;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        appsManager.saveApps(response.getApps());
        return null;
    }
}
