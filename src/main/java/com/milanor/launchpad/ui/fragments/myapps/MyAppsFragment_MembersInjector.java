/*
 * Dagger members injector for MyAppsFragment. It holds one provider per injected field, and
 * injectMembers sets historyDb and appsManager on the given fragment from those providers. create
 * builds it from the two providers.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.model.db.HistoryDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAppsFragment_MembersInjector implements MembersInjector<MyAppsFragment> {
  private final Provider<HistoryDb> historyDbProvider;
  private final Provider<AppsManager> appsManagerProvider;

  public MyAppsFragment_MembersInjector(
      Provider<HistoryDb> historyDbProvider, Provider<AppsManager> appsManagerProvider) {
    this.historyDbProvider = historyDbProvider;
    this.appsManagerProvider = appsManagerProvider;
  }

  public static MembersInjector<MyAppsFragment> create(
      Provider<HistoryDb> historyDbProvider, Provider<AppsManager> appsManagerProvider) {
    return new MyAppsFragment_MembersInjector(historyDbProvider, appsManagerProvider);
  }

  @Override
  public void injectMembers(MyAppsFragment instance) {
    // A null fragment is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether instances are shared depends on the
    // provider's scope.
    instance.historyDb = historyDbProvider.get();
    instance.appsManager = appsManagerProvider.get();
  }
}
