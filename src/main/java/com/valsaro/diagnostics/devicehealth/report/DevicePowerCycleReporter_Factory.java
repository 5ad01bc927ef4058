/*
 * Supplies DevicePowerCycleReporter objects. get() calls the no-argument constructor, which
 * performs its own component injection, and then sets the operation and context fields from the
 * stored providers, so the provider values are the ones left in place.
 */
package com.valsaro.diagnostics.devicehealth.report;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.network.PowerCycleOperation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePowerCycleReporter_Factory implements Factory<DevicePowerCycleReporter> {
  private final Provider<PowerCycleOperation> powerCycleOperationProvider;

  private final Provider<Context> contextProvider;

  /**
   * The argument order here puts the operation provider first and context second, the reverse of
   * the field declarations in the reporter.
   */
  public DevicePowerCycleReporter_Factory(Provider<PowerCycleOperation> powerCycleOperationProvider,
      Provider<Context> contextProvider) {
    this.powerCycleOperationProvider = powerCycleOperationProvider;
    this.contextProvider = contextProvider;
  }

  public static DevicePowerCycleReporter_Factory create(
      Provider<PowerCycleOperation> powerCycleOperationProvider,
      Provider<Context> contextProvider) {
    return new DevicePowerCycleReporter_Factory(powerCycleOperationProvider, contextProvider);
  }

  public static DevicePowerCycleReporter newInstance() {
    return new DevicePowerCycleReporter();
  }

  /**
   * Builds a new reporter and queries each provider once per call.
   */
  @Override
  public DevicePowerCycleReporter get() {
    DevicePowerCycleReporter instance = newInstance();
    DevicePowerCycleReporter_MembersInjector.injectPowerCycleOperation(instance, powerCycleOperationProvider.get());
    DevicePowerCycleReporter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
