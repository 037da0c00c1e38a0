/*
 * Creates the app's shared services from the Application context. Each provider is
 * singleton-scoped, so the component makes each object once and reuses it, and the user manager,
 * apps manager and history database all get the same DatabaseHelper.
 */
package com.milanor.launchpad.dependencies;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.model.db.DatabaseHelper;
import com.milanor.launchpad.model.db.HistoryDb;
import com.milanor.launchpad.utils.manager.DownloadManager;
import com.milanor.launchpad.utils.manager.LoginManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    RequestQueue provideRequestQueue() {
        // Uses the application context rather than an activity's, since the queue lives as long as
        // the component.
        return Volley.newRequestQueue(application);
    }

    @Provides
    @Singleton
    DatabaseHelper provideDatabaseHelper() {
        return new DatabaseHelper(application);
    }

    @Provides
    @Singleton
    UserManager provideUserManager(DatabaseHelper databaseHelper) {
        UserManager userManager = new UserManager(databaseHelper);
        // Side effect: ApiRequest reads the user from here for withAuth, so until the first
        // UserManager is provided, withAuth adds no Authorization header.
        ApiRequest.setUserManager(userManager);
        return userManager;
    }

    @Provides
    @Singleton
    AppsManager provideAppsManager(DatabaseHelper databaseHelper) {
        return new AppsManager(databaseHelper);
    }

    @Provides
    @Singleton
    HistoryDb provideHistoryDb(DatabaseHelper databaseHelper) {
        return new HistoryDb(databaseHelper);
    }

    @Provides
    @Singleton
    LoginManager provideLoginManager(RequestQueue requestQueue, UserManager userManager) {
        // The login manager shares the single queue and user manager with the rest of the graph.
        return new LoginManager(application, requestQueue, userManager);
    }

    @Provides
    @Singleton
    DownloadManager provideDownloadManager() {
        return new DownloadManager();
    }
}
