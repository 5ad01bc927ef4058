/*
 * Fills the four injectable fields of an IQToggleReportSender from Dagger providers. The
 * constructor and create store one Provider per dependency. injectMembers asks each provider once
 * and hands the value to the matching static setter. The static setters write straight into the
 * sender's fields, so code can call them directly with a ready object and no Provider. Each
 * injectMembers call invokes get() again, so whether the sender receives a shared or a fresh
 * object depends on how each provider is bound.
 */
package com.valsaro.diagnostics.iqtoggle.report;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IQToggleReportSender_MembersInjector implements MembersInjector<IQToggleReportSender> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public IQToggleReportSender_MembersInjector(Provider<GsonUtils> gsonUtilsProvider,
      Provider<Context> contextProvider, Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.contextProvider = contextProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<IQToggleReportSender> create(Provider<GsonUtils> gsonUtilsProvider,
      Provider<Context> contextProvider, Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new IQToggleReportSender_MembersInjector(gsonUtilsProvider, contextProvider, connectionFactoryProvider, deviceInfoProvider);
  }

  /**
   * Order is GsonUtils, Context, ConnectionFactory, DeviceInfo; a provider that throws leaves the
   * fields after it unset.
   */
  @Override
  public void injectMembers(IQToggleReportSender instance) {
    injectGsonUtils(instance, gsonUtilsProvider.get());
    injectContext(instance, contextProvider.get());
    injectConnectionFactory(instance, connectionFactoryProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectGsonUtils(IQToggleReportSender instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  public static void injectContext(IQToggleReportSender instance, Context context) {
    instance.context = context;
  }

  public static void injectConnectionFactory(IQToggleReportSender instance,
      ConnectionFactory connectionFactory) {
    instance.connectionFactory = connectionFactory;
  }

  public static void injectDeviceInfo(IQToggleReportSender instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
