/*
 * Supplies CellsMonitor instances for dependency injection. get builds a monitor with the plain
 * constructor and then sets context and the telephony manager from the two providers. The
 * providers are called again for each instance.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CellsMonitor_Factory implements Factory<CellsMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public CellsMonitor_Factory(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  @Override
  public CellsMonitor get() {
    // The constructor already asks the app component to inject these fields, so the two calls
    // below assign them a second time.
    CellsMonitor instance = newInstance();
    CellsMonitor_MembersInjector.injectContext(instance, contextProvider.get());
    CellsMonitor_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  public static CellsMonitor_Factory create(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new CellsMonitor_Factory(contextProvider, sharedTelephonyManagerProvider);
  }

  /**
   * Creates a monitor without any provider, leaving field injection to the constructor's own
   * component call.
   */
  public static CellsMonitor newInstance() {
    return new CellsMonitor();
  }
}
