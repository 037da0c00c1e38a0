/*
 * Fills SplashActivity's @Inject fields from Dagger providers. injectMembers first lets
 * BaseActivity_MembersInjector set the inherited loginManager, then sets userManager and
 * appsManager, each from its own Provider.get() call. The static inject methods do the same for a
 * single field.
 */
package com.milanor.launchpad;

import com.milanor.launchpad.activity.base.BaseActivity_MembersInjector;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.utils.manager.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<AppsManager> appsManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<LoginManager> loginManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AppsManager> appsManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert appsManagerProvider != null;
    this.appsManagerProvider = appsManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AppsManager> appsManagerProvider) {
    return new SplashActivity_MembersInjector(
        loginManagerProvider, userManagerProvider, appsManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance is rejected up front, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider);
    // Whether get() returns a shared object or a new one depends on the provider's scope in the
    // component, not on this class.
    instance.userManager = userManagerProvider.get();
    instance.appsManager = appsManagerProvider.get();
  }

  public static void injectUserManager(
      SplashActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectAppsManager(
      SplashActivity instance, Provider<AppsManager> appsManagerProvider) {
    instance.appsManager = appsManagerProvider.get();
  }
}
