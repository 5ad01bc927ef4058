/*
 * Builds AppTracker instances for the Dagger graph. get() runs the no-argument constructor and
 * then sets the context and appsDbManager fields from the two providers through
 * AppTracker_MembersInjector. The providers are only stored, so each get() call asks them for
 * values again.
 */
package com.valsaro.diagnostics.devicehealth.apptracker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTracker_Factory implements Factory<AppTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<AppsDbManager> appsDbManagerProvider;

  public AppTracker_Factory(
      Provider<Context> contextProvider, Provider<AppsDbManager> appsDbManagerProvider) {
    this.contextProvider = contextProvider;
    this.appsDbManagerProvider = appsDbManagerProvider;
  }

  @Override
  public AppTracker get() {
    // The AppTracker constructor already calls the component's inject, so the two setter calls
    // below overwrite whatever that call assigned.
    AppTracker instance = newInstance();
    AppTracker_MembersInjector.injectContext(instance, contextProvider.get());
    AppTracker_MembersInjector.injectAppsDbManager(instance, appsDbManagerProvider.get());
    return instance;
  }

  public static AppTracker_Factory create(
      Provider<Context> contextProvider, Provider<AppsDbManager> appsDbManagerProvider) {
    return new AppTracker_Factory(contextProvider, appsDbManagerProvider);
  }

  public static AppTracker newInstance() {
    return new AppTracker();
  }
}
