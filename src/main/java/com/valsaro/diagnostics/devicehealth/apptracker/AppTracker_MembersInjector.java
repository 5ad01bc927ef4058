/*
 * Sets the two injected public fields of an AppTracker that already exists. injectMembers takes
 * one value from each provider and hands it to a static setter. The factory calls the same static
 * setters directly. Each setter only assigns its field, so a later call replaces an earlier value.
 */
package com.valsaro.diagnostics.devicehealth.apptracker;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppTracker_MembersInjector implements MembersInjector<AppTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<AppsDbManager> appsDbManagerProvider;

  public AppTracker_MembersInjector(
      Provider<Context> contextProvider, Provider<AppsDbManager> appsDbManagerProvider) {
    this.contextProvider = contextProvider;
    this.appsDbManagerProvider = appsDbManagerProvider;
  }

  @Override
  public void injectMembers(AppTracker instance) {
    // Neither setter reads the other field, so the order of these two calls has no effect.
    injectContext(instance, contextProvider.get());
    injectAppsDbManager(instance, appsDbManagerProvider.get());
  }

  public static MembersInjector<AppTracker> create(
      Provider<Context> contextProvider, Provider<AppsDbManager> appsDbManagerProvider) {
    return new AppTracker_MembersInjector(contextProvider, appsDbManagerProvider);
  }

  public static void injectAppsDbManager(AppTracker instance, AppsDbManager appsDbManager) {
    instance.appsDbManager = appsDbManager;
  }

  public static void injectContext(AppTracker instance, Context context) {
    instance.context = context;
  }
}
