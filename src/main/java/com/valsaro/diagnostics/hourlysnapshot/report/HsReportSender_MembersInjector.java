/*
 * Fills the injectable fields of an HsReportSender, both those declared in ReportSender and its
 * own, implementing Dagger's MembersInjector. The constructor or create stores eight providers.
 * injectMembers calls get() on each provider and writes the results: the four base-class fields go
 * through ReportSender_MembersInjector first, then the five subclass fields go through the static
 * setters below. One context provider feeds two fields, the base-class context and mContext. Every
 * field that HsReportSender's constructor reads after injection is among those set here.
 */
package com.valsaro.diagnostics.hourlysnapshot.report;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.report.ReportSender_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HsReportSender_MembersInjector implements MembersInjector<HsReportSender> {
  /**
   * Serves both context fields, and get() is called once for each, so whether they hold the same
   * Context depends on the provider's binding.
   */
  private final Provider<Context> contextAndMContextProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<DisposableManager> disposableManagerProvider;

  public HsReportSender_MembersInjector(Provider<Context> contextAndMContextProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<OptInStatus> optInStatusProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<GsonUtils> gsonUtilsProvider, Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DisposableManager> disposableManagerProvider) {
    this.contextAndMContextProvider = contextAndMContextProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.optInStatusProvider = optInStatusProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.disposableManagerProvider = disposableManagerProvider;
  }

  /**
   * Static factory equal to calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<HsReportSender> create(
      Provider<Context> contextAndMContextProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<OptInStatus> optInStatusProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<GsonUtils> gsonUtilsProvider, Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DisposableManager> disposableManagerProvider) {
    return new HsReportSender_MembersInjector(contextAndMContextProvider, connectionFactoryProvider, optInStatusProvider, deviceInfoProvider, hsReportDatabaseUtilsProvider, gsonUtilsProvider, diagnosticsBusProvider, disposableManagerProvider);
  }

  @Override
  public void injectMembers(HsReportSender instance) {
    // Base-class fields go in first through ReportSender's own injector, before any field declared
    // by HsReportSender.
    ReportSender_MembersInjector.injectContext(instance, contextAndMContextProvider.get());
    ReportSender_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    ReportSender_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    ReportSender_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
    // Second get() on the shared context provider; this one sets the subclass field from which the
    // sender obtains its LocalBroadcastManager.
    injectMContext(instance, contextAndMContextProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectDisposableManager(instance, disposableManagerProvider.get());
  }

  /**
   * A plain field write with no checks, so a null argument leaves the field null, as with the
   * other setters here.
   */
  public static void injectMContext(HsReportSender instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectHsReportDatabaseUtils(HsReportSender instance,
      HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }

  public static void injectGsonUtils(HsReportSender instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  public static void injectDiagnosticsBus(HsReportSender instance,
      DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectDisposableManager(HsReportSender instance,
      DisposableManager disposableManager) {
    instance.disposableManager = disposableManager;
  }
}
