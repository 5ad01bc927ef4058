/*
 * Creates PowerCycleOperation objects for the dependency graph. It holds one provider per injected
 * field, and get() constructs an instance and then sets each field from its provider through the
 * static setters of PowerCycleOperation_MembersInjector. The providers are captured once at
 * construction and queried again on every get(), so whether two instances share a dependency
 * depends on each provider's binding.
 */
package com.valsaro.diagnostics.devicehealth.network;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerCycleOperation_Factory implements Factory<PowerCycleOperation> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Stores the six providers unchanged. The argument order must match create and the members
   * injector.
   */
  public PowerCycleOperation_Factory(
      Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
      this.contextProvider = contextProvider;
      this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
      this.fileUtilsProvider = fileUtilsProvider;
      this.gsonUtilsProvider = gsonUtilsProvider;
      this.softwareVersionUtilProvider = softwareVersionUtilProvider;
      this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Static entry point that takes its arguments in the same order as the constructor.
   */
  public static PowerCycleOperation_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new PowerCycleOperation_Factory(contextProvider, sharedTelephonyManagerProvider, fileUtilsProvider, gsonUtilsProvider, softwareVersionUtilProvider, deviceInfoProvider);
  }

  /**
   * Uses the no-argument constructor, which already runs component injection by itself.
   */
  public static PowerCycleOperation newInstance() {
    return new PowerCycleOperation();
  }

  /**
   * Field values set here replace any that the constructor's own injection set, because they are
   * assigned after newInstance returns. Each provider is queried once per call, in field
   * declaration order.
   */
  @Override
  public PowerCycleOperation get() {
    PowerCycleOperation instance = newInstance();
    PowerCycleOperation_MembersInjector.injectContext(instance, contextProvider.get());
    PowerCycleOperation_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    PowerCycleOperation_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    PowerCycleOperation_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    PowerCycleOperation_MembersInjector.injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
    PowerCycleOperation_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    return instance;
  }
}
