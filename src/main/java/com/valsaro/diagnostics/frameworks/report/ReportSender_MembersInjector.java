/*
 * Dagger members injector for ReportSender. It keeps one provider each for Context,
 * ConnectionFactory, OptInStatus and DeviceInfo. injectMembers pulls a value from each provider
 * and writes it into the matching public field. Each static inject method sets a single field, so
 * it can also be called with a value the caller already has.
 */
package com.valsaro.diagnostics.frameworks.report;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportSender_MembersInjector implements MembersInjector<ReportSender> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * The providers are only stored here; nothing is resolved until injectMembers runs.
   */
  public ReportSender_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<OptInStatus> optInStatusProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.contextProvider = contextProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.optInStatusProvider = optInStatusProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<ReportSender> create(
      Provider<Context> contextProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<OptInStatus> optInStatusProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    // create only wraps the constructor and passes the providers through in the same order.
    return new ReportSender_MembersInjector(
        contextProvider, connectionFactoryProvider, optInStatusProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(ReportSender instance) {
    // Fields are set in this order, with one get() per provider per call. If a provider throws,
    // the fields after it stay unset.
    injectContext(instance, contextProvider.get());
    injectConnectionFactory(instance, connectionFactoryProvider.get());
    injectOptInStatus(instance, optInStatusProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectContext(
      ReportSender instance, Context context) {
    instance.context = context;
  }

  public static void injectConnectionFactory(
      ReportSender instance, ConnectionFactory connectionFactory) {
    instance.connectionFactory = connectionFactory;
  }

  public static void injectOptInStatus(
      ReportSender instance, OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }

  public static void injectDeviceInfo(
      ReportSender instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
