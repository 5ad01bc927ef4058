/*
 * A Dagger factory in which one shared instance builds a new BatteryUsageComparator on every get
 * call.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import dagger.internal.Factory;

public final class BatteryUsageComparator_Factory implements Factory<BatteryUsageComparator> {
  private static final BatteryUsageComparator_Factory INSTANCE = new BatteryUsageComparator_Factory();

  @Override
  public BatteryUsageComparator get() {
    return new BatteryUsageComparator();
  }

  public static BatteryUsageComparator_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a comparator without the factory instance. The comparator's constructor injects itself
   * through the component.
   */
  public static BatteryUsageComparator newInstance() {
    return new BatteryUsageComparator();
  }
}
