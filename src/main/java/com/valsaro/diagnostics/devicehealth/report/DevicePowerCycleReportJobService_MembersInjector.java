/*
 * Sets the job service's single injected field, the reporter, from a stored provider.
 * injectMembers fetches one value per call and writes it through the public static setter, so the
 * field must stay public for the assignment to compile.
 */
package com.valsaro.diagnostics.devicehealth.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicePowerCycleReportJobService_MembersInjector implements MembersInjector<DevicePowerCycleReportJobService> {
  private final Provider<DevicePowerCycleReporter> devicePowerCycleReporterProvider;

  public DevicePowerCycleReportJobService_MembersInjector(
      Provider<DevicePowerCycleReporter> devicePowerCycleReporterProvider) {
    this.devicePowerCycleReporterProvider = devicePowerCycleReporterProvider;
  }

  public static MembersInjector<DevicePowerCycleReportJobService> create(
      Provider<DevicePowerCycleReporter> devicePowerCycleReporterProvider) {
    return new DevicePowerCycleReportJobService_MembersInjector(devicePowerCycleReporterProvider);
  }

  /**
   * Overwrites the field on each call, and a null from the provider is stored as it is.
   */
  @Override
  public void injectMembers(DevicePowerCycleReportJobService instance) {
    injectDevicePowerCycleReporter(instance, devicePowerCycleReporterProvider.get());
  }

  public static void injectDevicePowerCycleReporter(DevicePowerCycleReportJobService instance,
      DevicePowerCycleReporter devicePowerCycleReporter) {
    instance.devicePowerCycleReporter = devicePowerCycleReporter;
  }
}
