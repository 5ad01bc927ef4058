/*
 * A Dagger members injector that sets BatteryUsageUtil's comparator and Context fields from
 * providers. BatteryUsageUtil reads the Context right after injection to get the ActivityManager,
 * so injection must finish before that step.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryUsageUtil_MembersInjector implements MembersInjector<BatteryUsageUtil> {
  private final Provider<BatteryUsageComparator> batteryUsageComparatorProvider;

  private final Provider<Context> contextProvider;

  public BatteryUsageUtil_MembersInjector(
      Provider<BatteryUsageComparator> batteryUsageComparatorProvider,
      Provider<Context> contextProvider) {
    this.batteryUsageComparatorProvider = batteryUsageComparatorProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BatteryUsageUtil> create(
      Provider<BatteryUsageComparator> batteryUsageComparatorProvider,
      Provider<Context> contextProvider) {
    return new BatteryUsageUtil_MembersInjector(batteryUsageComparatorProvider, contextProvider);
  }

  /**
   * The comparator is injected first, then the Context, with one value taken from each provider
   * per call.
   */
  @Override
  public void injectMembers(BatteryUsageUtil instance) {
    injectBatteryUsageComparator(instance, batteryUsageComparatorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectBatteryUsageComparator(
      BatteryUsageUtil instance, BatteryUsageComparator batteryUsageComparator) {
    instance.batteryUsageComparator = batteryUsageComparator;
  }

  /**
   * Sets only the Context, for callers that set fields one at a time.
   */
  public static void injectContext(BatteryUsageUtil instance, Context context) {
    instance.context = context;
  }
}
