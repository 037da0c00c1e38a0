/*
 * Static helper that assigns BaseActivity's injected LoginManager from a provider.
 */
package com.milanor.launchpad.activity.base;

import com.milanor.launchpad.utils.manager.LoginManager;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static void injectLoginManager(
      BaseActivity instance, Provider<LoginManager> loginManagerProvider) {
    instance.loginManager = loginManagerProvider.get();
  }
}
