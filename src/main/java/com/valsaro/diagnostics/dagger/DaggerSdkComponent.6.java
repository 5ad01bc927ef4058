package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.DiagnosticSdk_MembersInjector;
import com.valsaro.diagnostics.devicehealth.DeviceHealth;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore_MembersInjector;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticService;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticServiceHelper;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticServiceHelper_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.Diagnostics;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsFactory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsFactory_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsJobService;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsJobService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsProcessor;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsProcessor_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsRepository;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsRepository_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.Diagnostics_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticSystemStartupHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticSystemStartupHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticTimeSetHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticTimeSetHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.processor.DiagnosticsIntentProcessorFactory;
import com.valsaro.diagnostics.devicehealth.intent.processor.DiagnosticsIntentProcessorFactory_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkCarrierInfoConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkCarrierInfoConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkRfConfigurationConverter_MembersInjector;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent_MembersInjector;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;
import com.valsaro.diagnostics.frameworks.datacollection.DcfModuleStateChecker;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkCarrierInfoExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkCarrierInfoExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkRFConfigurationExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import javax.inject.Provider;

/**
 * Implements SdkComponent by filling the injectable members of objects that were already built
 * elsewhere. Each inject method takes an instance, sets its dependencies and returns that same
 * instance, so a caller can construct, inject and use it in one expression.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Every provider field must be assigned before any inject method runs. The methods call get() on
   * them with no null check, so an unassigned field fails at the first injection that reads it.
   */
  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<CorePreferences> corePreferencesProvider;

  private Provider<StartService> startServiceProvider;

  private Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private Provider<AppTracker> appTrackerProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<TestGroups> testGroupsProvider;

  private Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private Provider<DeviceHelp> deviceHelpProvider;

  private Provider<IssueAssistHelper> issueAssistHelperProvider;

  private Provider<MasterReceiver> masterReceiverProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<ScheduleCallBackParser> scheduleCallBackParserProvider;

  private Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private Provider<DeviceHealth> deviceHealthProvider;

  private Provider<ComponentsFramework> provideComponentsFrameworkProvider;

  private Provider<DcfComponent> provideDcfComponentProvider;

  private Provider<OptInStatus> optInStatusProvider;

  private Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private Provider<JobIDUtil> jobIDUtilProvider;

  private Provider<ConnectionFactory> connectionFactoryProvider;

  private Provider<DevLog> devLogProvider;

  /**
   * This is the Context handed to every target that takes one. A change here reaches the intent
   * factories, handlers, storage, processor, job service and core in one step.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<BackgroundLocationManager> backgroundLocationManagerProvider;

  private Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  private Provider<GsonUtils> gsonUtilsProvider;

  private Provider<Utils> utilsProvider;

  private Provider<DisposableManager> disposableManagerProvider;

  /**
   * Sets twenty-two members on the SDK entry object. Most come from the shared provider fields, so
   * the SDK sees the same core, bus and storage objects as the other targets whenever those
   * providers share instances.
   */
  private DiagnosticSdk injectDiagnosticSdk(DiagnosticSdk instance) {
    DiagnosticSdk_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticSdk_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    DiagnosticSdk_MembersInjector.injectDeviceHealth(instance, deviceHealthProvider.get());
    DiagnosticSdk_MembersInjector.injectComponentsFramework(instance, provideComponentsFrameworkProvider.get());
    DiagnosticSdk_MembersInjector.injectDcfComponent(instance, provideDcfComponentProvider.get());
    DiagnosticSdk_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    DiagnosticSdk_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    DiagnosticSdk_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    // A new DcfModuleStateChecker is built on every call. Two injected DiagnosticSdk objects never
    // hold the same checker, whatever the providers do.
    DiagnosticSdk_MembersInjector.injectDcfModuleStateChecker(instance, new DcfModuleStateChecker());
    DiagnosticSdk_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    DiagnosticSdk_MembersInjector.injectDevLog(instance, devLogProvider.get());
    DiagnosticSdk_MembersInjector.injectBackgroundLocationManager(instance, backgroundLocationManagerProvider.get());
    DiagnosticSdk_MembersInjector.injectStartService(instance, startServiceProvider.get());
    DiagnosticSdk_MembersInjector.injectDeviceHelp(instance, deviceHelpProvider.get());
    // The launcher and intent factory come from getter methods rather than provider fields. They
    // are fetched again on each call, just like the get() values.
    DiagnosticSdk_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticSdk_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    DiagnosticSdk_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    DiagnosticSdk_MembersInjector.injectMasterReceiver(instance, masterReceiverProvider.get());
    DiagnosticSdk_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    DiagnosticSdk_MembersInjector.injectScheduleCallBackParser(instance, scheduleCallBackParserProvider.get());
    DiagnosticSdk_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    DiagnosticSdk_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Only the bus is set here. A state event built but not passed through this method has no bus to
   * post to.
   */
  private DiagnosticSdkStateEvent injectDiagnosticSdkStateEvent(
      DiagnosticSdkStateEvent instance) {
    DiagnosticSdkStateEvent_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * The service helper is obtained through getDiagnosticServiceHelper() at injection time. So the
   * service and the helper it holds are both filled in during this one call.
   */
  private DiagnosticService injectDiagnosticService(DiagnosticService instance) {
    DiagnosticService_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticService_MembersInjector.injectDiagnosticServiceHelper(instance, getDiagnosticServiceHelper());
    return instance;
  }

  /**
   * The Context set here comes from the same application-context provider used by every other
   * target, not from the helper's caller.
   */
  private DiagnosticServiceHelper injectDiagnosticServiceHelper(
      DiagnosticServiceHelper instance) {
    DiagnosticServiceHelper_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticServiceHelper_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    DiagnosticServiceHelper_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * The startup handler needs the context, intent factory, feature, launcher and start service all
   * present. Each is set in this single call, so the handler should not run before it returns.
   */
  private DiagnosticSystemStartupHandler injectDiagnosticSystemStartupHandler(
      DiagnosticSystemStartupHandler instance) {
    DiagnosticSystemStartupHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticSystemStartupHandler_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    DiagnosticSystemStartupHandler_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    DiagnosticSystemStartupHandler_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticSystemStartupHandler_MembersInjector.injectStartService(instance, startServiceProvider.get());
    return instance;
  }

  /**
   * The Bluetooth tracker comes from getBluetoothTracker(), which DiagnosticsCore injection also
   * uses. Whether both receive the same object depends on that getter.
   */
  private DiagnosticTimeSetHandler injectDiagnosticTimeSetHandler(
      DiagnosticTimeSetHandler instance) {
    DiagnosticTimeSetHandler_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticTimeSetHandler_MembersInjector.injectBluetoothTracker(instance, getBluetoothTracker());
    DiagnosticTimeSetHandler_MembersInjector.injectCorePreferences(instance, corePreferencesProvider.get());
    return instance;
  }

  private Diagnostics injectDiagnostics(Diagnostics instance) {
    Diagnostics_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    Diagnostics_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * DiagnosticsCore is wired to the manager, bus, intent factory and preferences. The manager is
   * injected separately through injectDiagnosticsManager, so the two are linked only through
   * diagnosticsManagerProvider.
   */
  private DiagnosticsCore injectDiagnosticsCore(DiagnosticsCore instance) {
    DiagnosticsCore_MembersInjector.injectDiagnosticManager(instance, diagnosticsManagerProvider.get());
    DiagnosticsCore_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsCore_MembersInjector.injectAppTracker(instance, appTrackerProvider.get());
    DiagnosticsCore_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DiagnosticsCore_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    DiagnosticsCore_MembersInjector.injectCorePreferences(instance, corePreferencesProvider.get());
    DiagnosticsCore_MembersInjector.injectBluetoothTracker(instance, getBluetoothTracker());
    DiagnosticsCore_MembersInjector.injectStartService(instance, startServiceProvider.get());
    DiagnosticsCore_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticsCore_MembersInjector.injectNotifier(instance, getNotifier());
    DiagnosticsCore_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  private DiagnosticsFactory injectDiagnosticsFactory(DiagnosticsFactory instance) {
    DiagnosticsFactory_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    DiagnosticsFactory_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    return instance;
  }

  private DiagnosticsIntentFactory injectDiagnosticsIntentFactory(
      DiagnosticsIntentFactory instance) {
    DiagnosticsIntentFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DiagnosticsIntentProcessorFactory injectDiagnosticsIntentProcessorFactory(
      DiagnosticsIntentProcessorFactory instance) {
    DiagnosticsIntentProcessorFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsIntentProcessorFactory_MembersInjector.injectUploadReportsHandler(instance, getUploadReportsHandler());
    DiagnosticsIntentProcessorFactory_MembersInjector.injectSimChangedHandler(instance, getSimChangedHandler());
    return instance;
  }

  private DiagnosticsJobService injectDiagnosticsJobService(DiagnosticsJobService instance) {
    DiagnosticsJobService_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    DiagnosticsJobService_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticsJobService_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    DiagnosticsJobService_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsJobService_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    return instance;
  }

  /**
   * This is the widest target, with seventeen members. It reads from nearly every provider field,
   * so it is the first place to fail if any of those fields is left unassigned.
   */
  private DiagnosticsManager injectDiagnosticsManager(DiagnosticsManager instance) {
    DiagnosticsManager_MembersInjector.injectPreferences(instance, corePreferencesProvider.get());
    DiagnosticsManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    DiagnosticsManager_MembersInjector.injectAppTracker(instance, appTrackerProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    DiagnosticsManager_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    DiagnosticsManager_MembersInjector.injectTestGroups(instance, testGroupsProvider.get());
    DiagnosticsManager_MembersInjector.injectStartService(instance, startServiceProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DiagnosticsManager_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    // A new SystemClockPeriod is created per injection, so separate DiagnosticsManager instances
    // never share one.
    DiagnosticsManager_MembersInjector.injectSystemClockPeriod(instance, new SystemClockPeriod());
    DiagnosticsManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    DiagnosticsManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    DiagnosticsManager_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticsManager_MembersInjector.injectUtils(instance, utilsProvider.get());
    DiagnosticsManager_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    DiagnosticsManager_MembersInjector.injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
    return instance;
  }

  private DiagnosticsProcessor injectDiagnosticsProcessor(DiagnosticsProcessor instance) {
    DiagnosticsProcessor_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsProcessor_MembersInjector.injectStartService(instance, startServiceProvider.get());
    // The report storage is fetched through getReportStorage() on each injection, not held in a
    // provider field of this class.
    DiagnosticsProcessor_MembersInjector.injectReportStorage(instance, getReportStorage());
    DiagnosticsProcessor_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    DiagnosticsProcessor_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticsProcessor_MembersInjector.injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
    return instance;
  }

  private DiagnosticsTestsRepository injectDiagnosticsTestsRepository(
      DiagnosticsTestsRepository instance) {
    DiagnosticsTestsRepository_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    return instance;
  }

  private DiagnosticsTestsStorage injectDiagnosticsTestsStorage(
      DiagnosticsTestsStorage instance) {
    DiagnosticsTestsStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DownlinkCarrierInfoConverter injectDownlinkCarrierInfoConverter(
      DownlinkCarrierInfoConverter instance) {
    // A new DataMetricsUtils is built for each converter injected. DownlinkCarrierInfoConverter
    // and DownlinkRfConfigurationConverter never share an instance.
    DownlinkCarrierInfoConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  private DownlinkCarrierInfoExtractor injectDownlinkCarrierInfoExtractor(
      DownlinkCarrierInfoExtractor instance) {
    // A new EchoLocateLteExtractorUtils is built per injection. Each extractor gets its own,
    // separate from the one given to DownlinkRFConfigurationExtractor.
    DownlinkCarrierInfoExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  private DownlinkRFConfigurationExtractor injectDownlinkRFConfigurationExtractor(
      DownlinkRFConfigurationExtractor instance) {
    // A fresh EchoLocateLteExtractorUtils is built here too. Two injections produce two distinct
    // helper objects.
    DownlinkRFConfigurationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  private DownlinkRfConfigurationConverter injectDownlinkRfConfigurationConverter(
      DownlinkRfConfigurationConverter instance) {
    // A fresh DataMetricsUtils is built for this converter as well, matching
    // DownlinkCarrierInfoConverter injection.
    DownlinkRfConfigurationConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }
}
