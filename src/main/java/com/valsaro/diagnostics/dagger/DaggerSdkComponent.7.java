package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.echolocate.EchoLocateEventSource;
import com.valsaro.diagnostics.echolocate.EchoLocateEventSource_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.EchoLocateModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils_MembersInjector;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateDataMetricsApplicationLauncher;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateDataMetricsApplicationLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateLteModule;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateLteModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.EchoLocateNr5gModule;
import com.valsaro.diagnostics.echolocate.nr5G.EchoLocateNr5gModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.EchoLocateNr5gApplicationLauncher;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.EchoLocateNr5gApplicationLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateScanModule;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateScanModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateWifiScanLauncher;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateWifiScanLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.voice.EchoLocateCallEndedThresholdLauncher;
import com.valsaro.diagnostics.echolocate.voice.EchoLocateCallEndedThresholdLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.voice.EchoLocateVoiceModule;
import com.valsaro.diagnostics.echolocate.voice.EchoLocateVoiceModule_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.GetConfigurationOperation;
import com.valsaro.diagnostics.frameworks.common.config.GetConfigurationOperation_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.Framework;
import com.valsaro.diagnostics.frameworks.datacollection.Framework_MembersInjector;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportSender_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.AbstractBaseStack_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.EmptyStack;
import com.valsaro.diagnostics.handshake.EchoAppConfigurationProvider;
import com.valsaro.diagnostics.handshake.EchoAppConfigurationProvider_MembersInjector;
import com.valsaro.diagnostics.handshake.EcholocateAppConfigurationReceiver;
import com.valsaro.diagnostics.handshake.EcholocateAppConfigurationReceiver_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportBuilder;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportBuilder_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportSender;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportSender_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentPersister3;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentPersister3_MembersInjector;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import javax.inject.Provider;

/**
 * Dagger component for the SDK. Each inject method writes dependencies into an object that was
 * built elsewhere and returns that same object, so callers can use the result in place of the
 * argument.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * These providers must all be assigned before any inject method runs. Each inject step calls
   * get() on them, and a null field fails with a NullPointerException partway through, leaving the
   * target partly injected.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<GsonUtils> gsonUtilsProvider;

  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<DisposableManager> disposableManagerProvider;

  private Provider<NetworkUtils> networkUtilsProvider;

  private Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  private Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private Provider<Utils> utilsProvider;

  private Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  private Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  private Provider<ConnectionFactory> connectionFactoryProvider;

  private Provider<OptInStatus> optInStatusProvider;

  /**
   * EchoLocateUtils gets a fresh HsReportDatabaseUtils on every call, while the alarm and
   * telephony members come from their providers. Whether those provider values are shared depends
   * on how each provider is bound.
   */
  private EchoLocateUtils injectEchoLocateUtils(EchoLocateUtils instance) {
    // A new instance is created here and is never reused. Each EchoLocateUtils therefore holds its
    // own HsReportDatabaseUtils, separate from the one given to HsReportSender, HsReportBuilder or
    // HsReportModule.
    EchoLocateUtils_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    EchoLocateUtils_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateUtils_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  private GetConfigurationOperation injectGetConfigurationOperation(
      GetConfigurationOperation instance) {
    GetConfigurationOperation_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private EcholocateAppConfigurationReceiver injectEcholocateAppConfigurationReceiver(
      EcholocateAppConfigurationReceiver instance) {
    EcholocateAppConfigurationReceiver_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private EchoAppConfigurationProvider injectEchoAppConfigurationProvider(
      EchoAppConfigurationProvider instance) {
    EchoAppConfigurationProvider_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoAppConfigurationProvider_MembersInjector.injectGsonUtils(
        instance, gsonUtilsProvider.get());
    EchoAppConfigurationProvider_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Superclass members from EchoLocateModule are set first, then the Nr5g-specific ones. This
   * follows Dagger's rule that supertype members are injected before subtype members.
   */
  private EchoLocateNr5gModule injectEchoLocateNr5gModule(EchoLocateNr5gModule instance) {
    // These four EchoLocateModule steps are repeated in every EchoLocateModule subclass injector
    // below. A new base-class dependency has to be added to all of them.
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    EchoLocateNr5gModule_MembersInjector.injectSoftwareVersionUtil(
        instance, softwareVersionUtilProvider.get());
    EchoLocateNr5gModule_MembersInjector.injectAllApplicationsHandler(
        instance, getAllApplicationsHandler());
    // The Nr5g class has its own diagnosticPreferences member besides the base one, so it is
    // written a second time. This uses a separate get() call, so both fields hold the same object
    // only if the provider returns a shared one.
    EchoLocateNr5gModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    // getEchoLocateUtils() is called once per injected object. The voice, LTE, scan, Nr5g and
    // intent-handler injectors each make their own call.
    EchoLocateNr5gModule_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    EchoLocateNr5gModule_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    EchoLocateNr5gModule_MembersInjector.injectLocationUpdateHandler(
        instance, locationUpdateHandlerProvider.get());
    return instance;
  }

  private EchoLocateNr5gApplicationLauncher injectEchoLocateNr5gApplicationLauncher(
      EchoLocateNr5gApplicationLauncher instance) {
    EchoLocateNr5gApplicationLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateNr5gApplicationLauncher_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateNr5gApplicationLauncher_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private EchoLocateModule injectEchoLocateModule(EchoLocateModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * ReportSender base members are written before the HsReportSender ones. Context is set twice
   * because the base class and the subclass each declare their own field, injectContext and
   * injectMContext.
   */
  private HsReportSender injectHsReportSender(HsReportSender instance) {
    ReportSender_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ReportSender_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    ReportSender_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    ReportSender_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    // A fresh HsReportDatabaseUtils is created per sender and is not shared with the builder or
    // module.
    HsReportSender_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    HsReportSender_MembersInjector.injectMContext(instance, provideApplicationContextProvider.get());
    HsReportSender_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    HsReportSender_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    HsReportSender_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * The ReportBuilder base member deviceInfo is set first. The three helpers built here with new
   * are created for each builder and are never shared between builders.
   */
  private HsReportBuilder injectHsReportBuilder(HsReportBuilder instance) {
    ReportBuilder_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    HsReportBuilder_MembersInjector.injectHsReportUtils(instance, new HsReportUtils());
    HsReportBuilder_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    HsReportBuilder_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    HsReportBuilder_MembersInjector.injectSoftwareVersionUtil(
        instance, softwareVersionUtilProvider.get());
    HsReportBuilder_MembersInjector.injectEchoLocateLteExtractorUtils(
        instance, new EchoLocateLteExtractorUtils());
    HsReportBuilder_MembersInjector.injectReportsManager(
        instance, reportsConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * This is the only dependency of HsReportModule, and it is a new instance on every call.
   */
  private HsReportModule injectHsReportModule(HsReportModule instance) {
    HsReportModule_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    return instance;
  }

  /**
   * The collector takes its cells monitor from getCellsMonitor2(), while EnvironmentMonitor uses
   * getCellsMonitor(). The two classes are wired through different factory methods, so changing
   * one does not affect the other.
   */
  private EnvironmentDataCollector injectEnvironmentDataCollector(
      EnvironmentDataCollector instance) {
    EnvironmentDataCollector_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EnvironmentDataCollector_MembersInjector.injectLocationManager(
        instance, sharedLocationManagerProvider.get());
    EnvironmentDataCollector_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    EnvironmentDataCollector_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    // Uses getCellsMonitor2(), not getCellsMonitor(). Keep them distinct unless both classes are
    // meant to change together.
    EnvironmentDataCollector_MembersInjector.injectCellsMonitor(instance, getCellsMonitor2());
    EnvironmentDataCollector_MembersInjector.injectSoftwareVersionUtil(
        instance, softwareVersionUtilProvider.get());
    return instance;
  }

  /**
   * EnvironmentPersister and EnvironmentPersister3 each need only GsonUtils.
   */
  private EnvironmentPersister injectEnvironmentPersister(EnvironmentPersister instance) {
    EnvironmentPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  private EnvironmentMonitor injectEnvironmentMonitor(EnvironmentMonitor instance) {
    EnvironmentMonitor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    // Uses getCellsMonitor(), the counterpart of the getCellsMonitor2() call made for
    // EnvironmentDataCollector.
    EnvironmentMonitor_MembersInjector.injectCellsMonitor(instance, getCellsMonitor());
    EnvironmentMonitor_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    EnvironmentMonitor_MembersInjector.injectLocationManager(
        instance, sharedLocationManagerProvider.get());
    EnvironmentMonitor_MembersInjector.injectCommonNetworkUtils(instance, getCommonNetworkUtils());
    return instance;
  }

  private EnvironmentPersister3 injectEnvironmentPersister3(EnvironmentPersister3 instance) {
    EnvironmentPersister3_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Only the AbstractBaseStack context member is written. EmptyStack has no members of its own to
   * inject.
   */
  private EmptyStack injectEmptyStack(EmptyStack instance) {
    AbstractBaseStack_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private EchoLocateCallEndedThresholdLauncher injectEchoLocateCallEndedThresholdLauncher(
      EchoLocateCallEndedThresholdLauncher instance) {
    EchoLocateCallEndedThresholdLauncher_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateCallEndedThresholdLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private EchoLocateVoiceModule injectEchoLocateVoiceModule(EchoLocateVoiceModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    EchoLocateVoiceModule_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    EchoLocateVoiceModule_MembersInjector.injectLocationUpdateHandler(
        instance, locationUpdateHandlerProvider.get());
    return instance;
  }

  /**
   * Like Nr5g, the LTE class redeclares sharedLocationManager and diagnosticPreferences. Each of
   * these is written twice, once through the base injector and once through the LTE injector, with
   * separate provider get() calls.
   */
  private EchoLocateLteModule injectEchoLocateLteModule(EchoLocateLteModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    EchoLocateLteModule_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    // This is the second write of a location manager on this instance, into the LTE class's own
    // field.
    EchoLocateLteModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateLteModule_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    EchoLocateLteModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * After the base members, the scan module gets its alarm manager, utils, location handler, wifi
   * scan launcher and EchoLocateUtils.
   */
  private EchoLocateScanModule injectEchoLocateScanModule(EchoLocateScanModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    EchoLocateScanModule_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateScanModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    EchoLocateScanModule_MembersInjector.injectLocationUpdateHandler(
        instance, locationUpdateHandlerProvider.get());
    // The launcher comes from getEchoLocateWifiScanLauncher(). That is a different member from
    // injectEchoLocateWifiScanLauncher below, which fills in a launcher that is passed in.
    EchoLocateScanModule_MembersInjector.injectEchoLocateWifiScanLauncher(
        instance, getEchoLocateWifiScanLauncher());
    EchoLocateScanModule_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    return instance;
  }

  private EchoLocateDataMetricsApplicationLauncher injectEchoLocateDataMetricsApplicationLauncher(
      EchoLocateDataMetricsApplicationLauncher instance) {
    EchoLocateDataMetricsApplicationLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateDataMetricsApplicationLauncher_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateDataMetricsApplicationLauncher_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * The intent handler draws on networkUtilsProvider, the only injector here that does. The
   * EchoLocate modules and collectors use getCommonNetworkUtils() instead.
   */
  private EchoLocateIntentHandler injectEchoLocateIntentHandler(
      EchoLocateIntentHandler instance) {
    EchoLocateIntentHandler_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectEchoLocateUtils(
        instance, getEchoLocateUtils());
    EchoLocateIntentHandler_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectNetworkUtils(
        instance, networkUtilsProvider.get());
    return instance;
  }

  private EchoLocateWifiScanLauncher injectEchoLocateWifiScanLauncher(
      EchoLocateWifiScanLauncher instance) {
    EchoLocateWifiScanLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateWifiScanLauncher_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Framework is wired to the bus, the job scheduler, the database-flushed reporter, the
   * disposable manager and preferences. Any subclass of Framework injected through this method
   * receives only these members.
   */
  private Framework injectFramework(Framework instance) {
    Framework_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    Framework_MembersInjector.injectJobSchedulerManager(
        instance, jobSchedulerManagerProvider.get());
    // getDatabaseFlushedReporter() is called for each Framework instance that is injected.
    Framework_MembersInjector.injectDatabaseFlushedReporter(
        instance, getDatabaseFlushedReporter());
    Framework_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    Framework_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private EchoLocateEventSource injectEchoLocateEventSource(EchoLocateEventSource instance) {
    EchoLocateEventSource_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateEventSource_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Only the context is injected. Any other state FileUtils holds is not set here.
   */
  private FileUtils injectFileUtils(FileUtils instance) {
    FileUtils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }
}
