/*
 * Sets the two public injected fields of CellsMonitor from providers. injectMembers takes one
 * value from each provider and hands it to the static setters. The factory also calls those
 * setters directly after construction. The setters only assign fields and check nothing, so a null
 * from a provider ends up in the field.
 */
package com.valsaro.diagnostics.issueassist.base.telephony;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CellsMonitor_MembersInjector implements MembersInjector<CellsMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public CellsMonitor_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  public static MembersInjector<CellsMonitor> create(
      Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new CellsMonitor_MembersInjector(contextProvider, sharedTelephonyManagerProvider);
  }

  @Override
  public void injectMembers(CellsMonitor instance) {
    // The two fields are independent, so the order of these two calls has no effect on the result.
    injectContext(instance, contextProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
  }

  public static void injectContext(CellsMonitor instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedTelephonyManager(CellsMonitor instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }
}
