/*
 * Implements ApplicationComponent by holding one lazy, cached provider per module method. Each
 * provider calls the module the first time get is called and returns that same object afterwards.
 * Dependencies are fetched through the other providers at that moment, so nothing is created when
 * the component is built. The inject methods pass the relevant providers to member injectors, and
 * the accessors simply call get.
 */
package com.milanor.launchpad.dependencies;

import com.android.volley.RequestQueue;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.LaunchpadApp_MembersInjector;
import com.milanor.launchpad.SplashActivity;
import com.milanor.launchpad.SplashActivity_MembersInjector;
import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.activity.base.BaseActivity_MembersInjector;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.model.db.DatabaseHelper;
import com.milanor.launchpad.model.db.HistoryDb;
import com.milanor.launchpad.ui.fragments.myapps.FolderFragment;
import com.milanor.launchpad.ui.fragments.myapps.FolderFragment_MembersInjector;
import com.milanor.launchpad.ui.fragments.myapps.MyAppsFragment;
import com.milanor.launchpad.ui.fragments.myapps.MyAppsFragment_MembersInjector;
import com.milanor.launchpad.utils.manager.DownloadManager;
import com.milanor.launchpad.utils.manager.LoginManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<RequestQueue> requestQueueProvider;
  private Provider<DatabaseHelper> databaseHelperProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<AppsManager> appsManagerProvider;
  private Provider<HistoryDb> historyDbProvider;
  private Provider<LoginManager> loginManagerProvider;
  private Provider<DownloadManager> downloadManagerProvider;

  /**
   * The module must already be set; build checks this before calling here.
   */
  private DaggerApplicationComponent(Builder builder) {
    final ApplicationModule module = builder.applicationModule;
    // DoubleCheck makes the first get thread-safe and caches the result, which gives the singleton
    // scope declared on the module.
    this.requestQueueProvider = DoubleCheck.provider(new Provider<RequestQueue>() {
      @Override
      public RequestQueue get() {
        return module.provideRequestQueue();
      }
    });
    this.databaseHelperProvider = DoubleCheck.provider(new Provider<DatabaseHelper>() {
      @Override
      public DatabaseHelper get() {
        return module.provideDatabaseHelper();
      }
    });
    // This reads databaseHelperProvider at get time, so field assignment order does not matter as
    // long as construction finishes before any get. The user manager, apps manager and history
    // database end up sharing one DatabaseHelper.
    this.userManagerProvider = DoubleCheck.provider(new Provider<UserManager>() {
      @Override
      public UserManager get() {
        // The first call here also runs provideUserManager's hook, which hands the user manager to
        // ApiRequest.
        return module.provideUserManager(databaseHelperProvider.get());
      }
    });
    this.appsManagerProvider = DoubleCheck.provider(new Provider<AppsManager>() {
      @Override
      public AppsManager get() {
        return module.provideAppsManager(databaseHelperProvider.get());
      }
    });
    this.historyDbProvider = DoubleCheck.provider(new Provider<HistoryDb>() {
      @Override
      public HistoryDb get() {
        return module.provideHistoryDb(databaseHelperProvider.get());
      }
    });
    this.loginManagerProvider = DoubleCheck.provider(new Provider<LoginManager>() {
      @Override
      public LoginManager get() {
        // Getting the login manager first creates the request queue, and the user manager with its
        // DatabaseHelper, if they do not exist yet.
        return module.provideLoginManager(requestQueueProvider.get(), userManagerProvider.get());
      }
    });
    this.downloadManagerProvider = DoubleCheck.provider(new Provider<DownloadManager>() {
      @Override
      public DownloadManager get() {
        return module.provideDownloadManager();
      }
    });
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LaunchpadApp app) {
    // Hands over providers, not objects, so each object comes from its single cached instance when
    // the injector calls get.
    LaunchpadApp_MembersInjector.create(userManagerProvider, downloadManagerProvider, requestQueueProvider)
        .injectMembers(app);
  }

  @Override
  public void inject(BaseActivity activity) {
    BaseActivity_MembersInjector.injectLoginManager(activity, loginManagerProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    SplashActivity_MembersInjector.create(loginManagerProvider, userManagerProvider, appsManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(MyAppsFragment fragment) {
    MyAppsFragment_MembersInjector.create(historyDbProvider, appsManagerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(FolderFragment fragment) {
    FolderFragment_MembersInjector.create(historyDbProvider, appsManagerProvider).injectMembers(fragment);
  }

  @Override
  public RequestQueue requestQueue() {
    // The first call creates the queue; later calls return the same one.
    return requestQueueProvider.get();
  }

  @Override
  public UserManager userManager() {
    return userManagerProvider.get();
  }

  @Override
  public AppsManager appsManager() {
    return appsManagerProvider.get();
  }

  @Override
  public HistoryDb historyDb() {
    return historyDbProvider.get();
  }

  /**
   * Collects the single required module before building.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module fails here with a NullPointerException rather than at build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Building without ever calling applicationModule fails with an IllegalStateException naming
      // the module class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }
}
