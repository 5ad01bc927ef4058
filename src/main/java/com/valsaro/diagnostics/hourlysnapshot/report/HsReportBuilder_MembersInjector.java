/*
 * Fills the injectable fields of an HsReportBuilder from seven providers, implementing Dagger's
 * MembersInjector. The constructor or create stores the providers. injectMembers then calls get()
 * once on each provider and hands each value to a static setter that writes it straight into the
 * builder's field. The device info goes through ReportBuilder_MembersInjector, so the base-class
 * field is set first and the HsReportBuilder's own fields follow. The static setters can also be
 * called one at a time to set a single field without a full injection.
 */
package com.valsaro.diagnostics.hourlysnapshot.report;

import com.valsaro.diagnostics.frameworks.report.ReportBuilder_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HsReportBuilder_MembersInjector implements MembersInjector<HsReportBuilder> {
  /**
   * Supplies the DeviceInfo that lands in the base ReportBuilder's field rather than in a field
   * declared by HsReportBuilder.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<HsReportUtils> hsReportUtilsProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  private final Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  /**
   * Provides the value stored in the builder's reportsManager field, even though the type it
   * supplies is ReportsConfigurationManager.
   */
  private final Provider<ReportsConfigurationManager> reportsManagerProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public HsReportBuilder_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<HsReportUtils> hsReportUtilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider,
      Provider<ReportsConfigurationManager> reportsManagerProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.hsReportUtilsProvider = hsReportUtilsProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
    this.softwareVersionUtilProvider = softwareVersionUtilProvider;
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
    this.reportsManagerProvider = reportsManagerProvider;
  }

  /**
   * Static factory that gives the same result as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<HsReportBuilder> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<HsReportUtils> hsReportUtilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider,
      Provider<ReportsConfigurationManager> reportsManagerProvider) {
    return new HsReportBuilder_MembersInjector(deviceInfoProvider, hsReportUtilsProvider, sharedTelephonyManagerProvider, hsReportDatabaseUtilsProvider, softwareVersionUtilProvider, echoLocateLteExtractorUtilsProvider, reportsManagerProvider);
  }

  @Override
  public void injectMembers(HsReportBuilder instance) {
    // The inherited field is written first, through the base class's own injector, before any
    // field HsReportBuilder declares.
    ReportBuilder_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    injectHsReportUtils(instance, hsReportUtilsProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
    injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
    injectReportsManager(instance, reportsManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so passing null leaves the field null; the same
   * holds for each setter below.
   */
  public static void injectHsReportUtils(HsReportBuilder instance, HsReportUtils hsReportUtils) {
    instance.hsReportUtils = hsReportUtils;
  }

  public static void injectSharedTelephonyManager(HsReportBuilder instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectHsReportDatabaseUtils(HsReportBuilder instance,
      HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }

  public static void injectSoftwareVersionUtil(HsReportBuilder instance,
      SoftwareVersionUtil softwareVersionUtil) {
    instance.softwareVersionUtil = softwareVersionUtil;
  }

  public static void injectEchoLocateLteExtractorUtils(HsReportBuilder instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }

  public static void injectReportsManager(HsReportBuilder instance,
      ReportsConfigurationManager reportsManager) {
    instance.reportsManager = reportsManager;
  }
}
