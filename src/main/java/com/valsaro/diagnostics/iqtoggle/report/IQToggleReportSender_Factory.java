/*
 * Dagger factory for IQToggleReportSender: get builds the sender through its no-argument
 * constructor, then sets gsonUtils, context, connectionFactory and deviceInfo from the four
 * providers, asking each provider once per call.
 */
package com.valsaro.diagnostics.iqtoggle.report;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IQToggleReportSender_Factory implements Factory<IQToggleReportSender> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public IQToggleReportSender_Factory(
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<Context> contextProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.contextProvider = contextProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public IQToggleReportSender get() {
    // newInstance runs the constructor, which already injects through the component and builds
    // StatisticStorage from context. The assignments below happen afterward, so the storage keeps
    // the context it was built with even if a different context is injected here.
    IQToggleReportSender instance = newInstance();
    IQToggleReportSender_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    IQToggleReportSender_MembersInjector.injectContext(instance, contextProvider.get());
    IQToggleReportSender_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    IQToggleReportSender_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    return instance;
  }

  /**
   * create only stores the providers; none of them is asked for a value until get runs.
   */
  public static IQToggleReportSender_Factory create(
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<Context> contextProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new IQToggleReportSender_Factory(
        gsonUtilsProvider,
        contextProvider,
        connectionFactoryProvider,
        deviceInfoProvider);
  }

  public static IQToggleReportSender newInstance() {
    return new IQToggleReportSender();
  }
}
