/*
 * Dagger members injector that fills the three injected fields of a LaunchpadApp from providers
 * supplied at construction. create and the constructor only store the providers. Each
 * injectMembers call asks every provider once more, so calling it again reassigns all three
 * fields.
 */
package com.milanor.launchpad;

import com.android.volley.RequestQueue;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.utils.manager.DownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchpadApp_MembersInjector implements MembersInjector<LaunchpadApp> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<RequestQueue> requestQueueProvider;

  public LaunchpadApp_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<RequestQueue> requestQueueProvider) {
    this.userManagerProvider = userManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.requestQueueProvider = requestQueueProvider;
  }

  public static MembersInjector<LaunchpadApp> create(
      Provider<UserManager> userManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<RequestQueue> requestQueueProvider) {
    return new LaunchpadApp_MembersInjector(
        userManagerProvider, downloadManagerProvider, requestQueueProvider);
  }

  @Override
  public void injectMembers(LaunchpadApp instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
    instance.requestQueue = requestQueueProvider.get();
  }
}
