/*
 * Fills DevicePowerCycleReporter's two public injected fields. injectMembers pulls one value from
 * each provider and assigns it through static setters that the factory also calls directly. Both
 * paths therefore set the fields the same way, operation first and then context.
 */
package com.valsaro.diagnostics.devicehealth.report;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.network.PowerCycleOperation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicePowerCycleReporter_MembersInjector implements MembersInjector<DevicePowerCycleReporter> {
  private final Provider<PowerCycleOperation> powerCycleOperationProvider;

  private final Provider<Context> contextProvider;

  public DevicePowerCycleReporter_MembersInjector(
      Provider<PowerCycleOperation> powerCycleOperationProvider,
      Provider<Context> contextProvider) {
    this.powerCycleOperationProvider = powerCycleOperationProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DevicePowerCycleReporter> create(
      Provider<PowerCycleOperation> powerCycleOperationProvider,
      Provider<Context> contextProvider) {
    return new DevicePowerCycleReporter_MembersInjector(powerCycleOperationProvider, contextProvider);
  }

  /**
   * Repeated calls overwrite both fields, and provider results are stored without null checks.
   */
  @Override
  public void injectMembers(DevicePowerCycleReporter instance) {
    injectPowerCycleOperation(instance, powerCycleOperationProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Public and static so the factory can use it without an injector instance.
   */
  public static void injectPowerCycleOperation(DevicePowerCycleReporter instance,
      PowerCycleOperation powerCycleOperation) {
    instance.powerCycleOperation = powerCycleOperation;
  }

  public static void injectContext(DevicePowerCycleReporter instance, Context context) {
    instance.context = context;
  }
}
