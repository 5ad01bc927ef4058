/*
 * Dagger members injector for ReportBuilder. It holds a provider of DeviceInfo, and injectMembers
 * takes one instance from it and assigns it to the target's public deviceInfo field.
 */
package com.valsaro.diagnostics.frameworks.report;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportBuilder_MembersInjector implements MembersInjector<ReportBuilder> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  public ReportBuilder_MembersInjector(Provider<DeviceInfo> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<ReportBuilder> create(Provider<DeviceInfo> deviceInfoProvider) {
    return new ReportBuilder_MembersInjector(deviceInfoProvider);
  }

  @Override
  public void injectMembers(ReportBuilder instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  /**
   * Writes the field directly, so it works without a provider when a DeviceInfo is already at
   * hand.
   */
  public static void injectDeviceInfo(ReportBuilder instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
