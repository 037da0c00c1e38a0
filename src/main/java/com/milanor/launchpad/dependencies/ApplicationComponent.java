/*
 * Declares the app-wide singleton graph built from ApplicationModule. The inject methods fill
 * fields of the app, the activities and the My Apps fragments. The accessor methods hand the
 * shared queue, user manager, apps manager and history database to code outside injection.
 */
package com.milanor.launchpad.dependencies;

import com.android.volley.RequestQueue;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.SplashActivity;
import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.model.db.HistoryDb;
import com.milanor.launchpad.ui.fragments.myapps.FolderFragment;
import com.milanor.launchpad.ui.fragments.myapps.MyAppsFragment;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    void inject(LaunchpadApp app);

    void inject(BaseActivity activity);

    void inject(SplashActivity activity);

    void inject(MyAppsFragment fragment);

    void inject(FolderFragment fragment);

    RequestQueue requestQueue();

    UserManager userManager();

    AppsManager appsManager();

    HistoryDb historyDb();
}
