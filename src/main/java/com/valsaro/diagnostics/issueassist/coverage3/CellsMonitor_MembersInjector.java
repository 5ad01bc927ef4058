/*
 * Assigns the two injected public fields of a CellsMonitor. The providers given at creation supply
 * the values for injectMembers. The static setters let other code such as the factory assign each
 * field directly.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CellsMonitor_MembersInjector implements MembersInjector<CellsMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public CellsMonitor_MembersInjector(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  public static MembersInjector<CellsMonitor> create(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new CellsMonitor_MembersInjector(contextProvider, sharedTelephonyManagerProvider);
  }

  @Override
  public void injectMembers(CellsMonitor instance) {
    // Each call asks the providers again, so a provider that returns new objects gives each
    // injected monitor its own instances.
    injectContext(instance, contextProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
  }

  /**
   * Writes the public field directly, overwriting any value the monitor's constructor had already
   * set.
   */
  public static void injectContext(CellsMonitor instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedTelephonyManager(CellsMonitor instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }
}
