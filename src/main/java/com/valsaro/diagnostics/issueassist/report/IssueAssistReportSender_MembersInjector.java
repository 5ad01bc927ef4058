/*
 * Fills the dependency fields of an IssueAssistReportSender from six providers. injectMembers
 * first passes context, connection factory, opt-in status and device info to
 * ReportSender_MembersInjector, then sets the sender's own context, opt-in status, telephony
 * manager and Gson utilities through the static inject methods below. Every call asks each
 * provider again, so which objects end up in the fields depends on how each provider scopes its
 * values.
 */
package com.valsaro.diagnostics.issueassist.report;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.report.ReportSender_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueAssistReportSender_MembersInjector implements MembersInjector<IssueAssistReportSender> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public IssueAssistReportSender_MembersInjector(Provider<Context> contextProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<OptInStatus> optInStatusProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    this.contextProvider = contextProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.optInStatusProvider = optInStatusProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  /**
   * Static equivalent of the constructor; each call returns a new injector over the same
   * providers.
   */
  public static MembersInjector<IssueAssistReportSender> create(Provider<Context> contextProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<OptInStatus> optInStatusProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    return new IssueAssistReportSender_MembersInjector(contextProvider, connectionFactoryProvider, optInStatusProvider, deviceInfoProvider, sharedTelephonyManagerProvider, gsonUtilsProvider);
  }

  /**
   * A plain field write, so the field must be visible within this package; the value is stored as
   * given, including null.
   */
  public static void injectContext(IssueAssistReportSender instance, Context context) {
    instance.context = context;
  }

  public static void injectGsonUtils(IssueAssistReportSender instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  public static void injectOptInStatus(IssueAssistReportSender instance, OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }

  public static void injectSharedTelephonyManager(IssueAssistReportSender instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  /**
   * Fields handled through ReportSender_MembersInjector are set first, and the sender's own fields
   * are set after them.
   */
  @Override
  public void injectMembers(IssueAssistReportSender instance) {
    ReportSender_MembersInjector.injectContext(instance, contextProvider.get());
    ReportSender_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    ReportSender_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    ReportSender_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    // contextProvider and optInStatusProvider are read a second time instead of reusing the
    // earlier values, so with an unscoped provider these fields and the ones set through
    // ReportSender_MembersInjector may hold different objects.
    injectContext(instance, contextProvider.get());
    injectOptInStatus(instance, optInStatusProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
  }
}
