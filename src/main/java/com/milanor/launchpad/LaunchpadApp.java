/*
 * Sets up the application object when the process starts. It builds the dependency-injection
 * component, fills its own injected fields from it, starts crash reporting and registers cloud
 * storage managers by drive type in CloudManagerFactory. The order in onCreate matters: the cloud
 * setup reads userManager, requestQueue and downloadManager, which are null until inject has run.
 * Other classes reach the same component through getInjector, as SplashActivity does.
 */
package com.milanor.launchpad;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.milanor.launchpad.dependencies.ApplicationComponent;
import com.milanor.launchpad.dependencies.ApplicationModule;
import com.milanor.launchpad.dependencies.DaggerApplicationComponent;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.model.drive.Drive;
import com.milanor.launchpad.utils.manager.CloudDriveManager;
import com.milanor.launchpad.utils.manager.DownloadManager;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.tallalio.cloud.integration.business.CloudManagerFactory;
import com.tallalio.cloud.integration.business.dropbox.DropBoxAuthenticator;
import com.tallalio.cloud.integration.business.dropbox.DropBoxManager;
import com.tallalio.cloud.integration.business.google.GoogleCloudAuthenticator;
import com.tallalio.cloud.integration.business.google.GoogleCloudManager;
import com.tallalio.cloud.integration.business.onedrive.OneDriveAuthenticator;
import com.tallalio.cloud.integration.business.onedrive.OneDriveManager;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class LaunchpadApp extends Application {
    /**
     * Built once in onCreate and handed out by getInjector; it is null before onCreate has run.
     */
    private ApplicationComponent component;
    @Inject
    UserManager userManager;
    @Inject
    DownloadManager downloadManager;
    @Inject
    RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        this.component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();
        this.component.inject(this);

        initCrashlytics();
        initCloudManagers();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes in
        // secondary dex files loadable by the time onCreate builds the component.
        MultiDex.install(this);
    }

    public ApplicationComponent getInjector() {
        return component;
    }

    private void initCrashlytics() {
        // Set up Crashlytics, disabled for debug builds
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(BuildConfig.DEBUG).build())
                .build();

        // Initialize Fabric with the debug-disabled crashlytics.
        Fabric.with(this, crashlyticsKit);
    }

    /**
     * Google Drive, OneDrive and Dropbox follow the same three steps: build an authenticator from
     * app resources, wrap it in a manager, and register it under its Drive key. The Google
     * authenticator reads the raw resource R.raw.client, while OneDrive and Dropbox take string
     * resources.
     */
    private void initCloudManagers() {

        GoogleCloudAuthenticator googleCloudAuthenticator = new GoogleCloudAuthenticator.Builder(this, R.raw.client)
                .build();
        GoogleCloudManager googleCloudManager = new GoogleCloudManager.Builder(googleCloudAuthenticator).build();
        CloudManagerFactory.registerCouldManager(Drive.GOOGLE_DRIVE, googleCloudManager);


        OneDriveAuthenticator oneDriveAuthenticator = new OneDriveAuthenticator.Builder(this, getString(R.string.onedrive_app_client_id))
                .build();
        OneDriveManager oneDriveManager = new OneDriveManager.Builder(oneDriveAuthenticator).build();
        CloudManagerFactory.registerCouldManager(Drive.ONE_DRIVE, oneDriveManager);


        DropBoxAuthenticator dropBoxAuthenticator = new DropBoxAuthenticator.Builder(this, getString(R.string.dropbox_app_key), getString(R.string.app_name))
                .build();
        DropBoxManager dropBoxManager = new DropBoxManager.Builder(dropBoxAuthenticator).build();
        CloudManagerFactory.registerCouldManager(Drive.DROPBOX, dropBoxManager);


        // The two CloudDriveManager entries need the logged-in user's token, so they are
        // registered only when a user is logged in at startup. Otherwise Drive.CLOUD_DRIVE and
        // Drive.SCHOOL_NETWORK get nothing from this method. Both share one request queue,
        // download manager and token, and differ only in the last argument, "cloud" versus
        // "mapped".
        if (userManager.isLoggedIn()) {
            String token = userManager.getUser().getGWSToken();
            CloudManagerFactory.registerCouldManager(Drive.CLOUD_DRIVE, new CloudDriveManager(requestQueue, downloadManager, token, "cloud"));
            CloudManagerFactory.registerCouldManager(Drive.SCHOOL_NETWORK, new CloudDriveManager(requestQueue, downloadManager, token, "mapped"));
        }
    }
}
