/*
 * Fills the six public injected fields of an existing PowerCycleOperation. injectMembers reads one
 * value from each stored provider and hands it to a static setter. PowerCycleOperation_Factory
 * also calls those setters directly, which is why each assignment lives in its own public static
 * method and why the target fields are public. Nothing is checked for null, so a provider that
 * returns null leaves that field null.
 */
package com.valsaro.diagnostics.devicehealth.network;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerCycleOperation_MembersInjector implements MembersInjector<PowerCycleOperation> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Keeps the providers for later injectMembers calls; no value is fetched here.
   */
  public PowerCycleOperation_MembersInjector(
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
   * Factory method that returns the new object typed as the MembersInjector interface.
   */
  public static MembersInjector<PowerCycleOperation> create(
      Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new PowerCycleOperation_MembersInjector(contextProvider, sharedTelephonyManagerProvider, fileUtilsProvider, gsonUtilsProvider, softwareVersionUtilProvider, deviceInfoProvider);
  }

  /**
   * Assigns the fields in the same order as the factory's get(): context, telephony manager, file
   * utils, Gson utils, software version util, then device info. Calling it again on the same
   * instance overwrites all six fields with fresh provider values.
   */
  @Override
  public void injectMembers(PowerCycleOperation instance) {
    injectContext(instance, contextProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
    injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  /**
   * Each setter writes one field directly and returns nothing, and no setter depends on another
   * having run first.
   */
  public static void injectContext(PowerCycleOperation instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedTelephonyManager(PowerCycleOperation instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectFileUtils(PowerCycleOperation instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectGsonUtils(PowerCycleOperation instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  public static void injectSoftwareVersionUtil(PowerCycleOperation instance,
      SoftwareVersionUtil softwareVersionUtil) {
    instance.softwareVersionUtil = softwareVersionUtil;
  }

  public static void injectDeviceInfo(PowerCycleOperation instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
