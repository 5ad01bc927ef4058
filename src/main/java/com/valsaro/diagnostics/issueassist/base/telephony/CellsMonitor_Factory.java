/*
 * Builds CellsMonitor instances for the injection graph. get() calls the no-argument constructor,
 * which already injects through the app-wide component. It then sets context and the telephony
 * manager from this factory's providers through the members injector, so each call returns a new
 * instance.
 */
package com.valsaro.diagnostics.issueassist.base.telephony;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CellsMonitor_Factory implements Factory<CellsMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public CellsMonitor_Factory(
      Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  @Override
  public CellsMonitor get() {
    CellsMonitor instance = newInstance();
    // The providers are queried on every get(), and their values overwrite whatever the
    // constructor's own injection set.
    CellsMonitor_MembersInjector.injectContext(instance, contextProvider.get());
    CellsMonitor_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  public static CellsMonitor_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new CellsMonitor_Factory(contextProvider, sharedTelephonyManagerProvider);
  }

  public static CellsMonitor newInstance() {
    return new CellsMonitor();
  }
}
