package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.devicehealth.DeviceHealth;
import com.valsaro.diagnostics.devicehealth.DeviceHealth_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticJobIntentService;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticJobIntentService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticProgressListenerWrapper;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticProgressListenerWrapper_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReportJobService;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReportJobService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReporter;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReporter_MembersInjector;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.diagnostics.devicehelp.DeviceHelp_MembersInjector;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpAirplaneExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpAirplaneExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpApnExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpApnExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpClearCacheExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpClearCacheExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpDataRoamingExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpDataRoamingExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpMobileDataExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpMobileDataExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager_MembersInjector;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper_MembersInjector;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataSettingsConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataSettingsConverter_MembersInjector;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter_MembersInjector;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource_MembersInjector;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementEventSource;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementEventSource_MembersInjector;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.DatabaseCleaningJobService;
import com.valsaro.diagnostics.frameworks.datacollection.DatabaseCleaningJobService_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.TaskExecutorFactory;
import com.valsaro.diagnostics.frameworks.datacollection.modules.databaseflushed.DatabaseFlushedModule;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.issueassist.databasetracker.DatabaseStateTracker;
import com.valsaro.diagnostics.issueassist.databasetracker.DatabaseStateTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected members of SDK objects that are constructed elsewhere. Each inject method
 * changes the instance it is given and returns that same object, so a caller can inject and use it
 * in one expression.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Providers are read inside each inject method, not when the component is built. All of them
   * must therefore be assigned before the first inject call; one that is still null fails with a
   * NullPointerException on get(). Each provider decides whether get() returns a shared object or
   * a new one; nothing in this class makes that choice.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<ConnectionFactory> connectionFactoryProvider;

  private Provider<Utils> utilsProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private Provider<JobIDUtil> jobIDUtilProvider;

  private Provider<DisposableManager> disposableManagerProvider;

  private Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider;

  private Provider<CorePreferences> corePreferencesProvider;

  private Provider<DeviceHelpIssuesManager> deviceHelpIssuesManagerProvider;

  private Provider<OptInStatus> optInStatusProvider;

  /**
   * DataMetricsUtils has no provider. Every converter gets its own new instance, so converters
   * never share one through this member.
   */
  private DataSettingsConverter injectDataSettingsConverter(DataSettingsConverter instance) {
    DataSettingsConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Every dependency is taken from its provider at the moment of injection. Replacing a provider
   * later does not change an instance that has already been injected.
   */
  private DataSyncManager injectDataSyncManager(DataSyncManager instance) {
    DataSyncManager_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    DataSyncManager_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    DataSyncManager_MembersInjector.injectJobSchedulerManager(
        instance, jobSchedulerManagerProvider.get());
    DataSyncManager_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    DataSyncManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    DataSyncManager_MembersInjector.injectDisposableManager(
        instance, disposableManagerProvider.get());
    return instance;
  }

  private DatabaseCleaningJobService injectDatabaseCleaningJobService(
      DatabaseCleaningJobService instance) {
    DatabaseCleaningJobService_MembersInjector.injectJobSchedulerManager(
        instance, jobSchedulerManagerProvider.get());
    return instance;
  }

  private DatabaseFlushedReporter injectDatabaseFlushedReporter(DatabaseFlushedReporter instance) {
    DatabaseFlushedReporter_MembersInjector.injectConnectionFactory(
        instance, connectionFactoryProvider.get());
    DatabaseFlushedReporter_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * The reporter comes from getDatabaseFlushedReporter() and not from a provider field. How it is
   * built, and whether trackers share it, is decided in that method.
   */
  private DatabaseStateTracker injectDatabaseStateTracker(DatabaseStateTracker instance) {
    DatabaseStateTracker_MembersInjector.injectDatabaseFlushedReporter(
        instance, getDatabaseFlushedReporter());
    return instance;
  }

  /**
   * DatabaseFlushedModule and TaskExecutorFactory are created with new on every call, so two
   * DcfComponent instances never share them. Both agreement event sources come from getter methods
   * and not from providers.
   */
  private DcfComponent injectDcfComponent(DcfComponent instance) {
    DcfComponent_MembersInjector.injectApplicationContext(
        instance, provideApplicationContextProvider.get());
    DcfComponent_MembersInjector.injectDiagnosticAgreementAndroidMPlusEventSource(
        instance, getDiagnosticAgreementAndroidMPlusEventSource());
    DcfComponent_MembersInjector.injectDiagnosticAgreementEventSource(
        instance, getDiagnosticAgreementEventSource());
    // Always a new module object, even if a DcfComponent instance is injected twice.
    DcfComponent_MembersInjector.injectDatabaseFlushedModule(
        instance, new DatabaseFlushedModule());
    DcfComponent_MembersInjector.injectTaskExecutorFactory(
        instance, new TaskExecutorFactory());
    return instance;
  }

  private DevLog injectDevLog(DevLog instance) {
    DevLog_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DevLog_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private DeviceDiagnosticConfiguration injectDeviceDiagnosticConfiguration(
      DeviceDiagnosticConfiguration instance) {
    DeviceDiagnosticConfiguration_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    DeviceDiagnosticConfiguration_MembersInjector.injectDisposableManager(
        instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * DeviceHealth reads six providers here. The diagnostics manager, tests storage and test-set
   * factory providers must all be ready before any DeviceHealth is injected.
   */
  private DeviceHealth injectDeviceHealth(DeviceHealth instance) {
    DeviceHealth_MembersInjector.injectDiagnosticsManager(
        instance, diagnosticsManagerProvider.get());
    DeviceHealth_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DeviceHealth_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DeviceHealth_MembersInjector.injectDiagnosticsTestsStorage(
        instance, diagnosticsTestsStorageProvider.get());
    // AlertTip has no provider, so each DeviceHealth holds its own tip object.
    DeviceHealth_MembersInjector.injectAlertTip(instance, new AlertTip());
    DeviceHealth_MembersInjector.injectDiagnosticTestsSetFactory(
        instance, diagnosticTestsSetFactoryProvider.get());
    // The member is named preferences, but it receives the CorePreferences instance, not
    // DiagnosticPreferences.
    DeviceHealth_MembersInjector.injectPreferences(instance, corePreferencesProvider.get());
    return instance;
  }

  /**
   * optInStatusProvider is used only here and by the agreement event source. Both must be injected
   * after it is set.
   */
  private DeviceHealthFeature injectDeviceHealthFeature(DeviceHealthFeature instance) {
    DeviceHealthFeature_MembersInjector.injectCorePreferences(
        instance, corePreferencesProvider.get());
    DeviceHealthFeature_MembersInjector.injectOptInStatus(
        instance, optInStatusProvider.get());
    return instance;
  }

  private DeviceHelp injectDeviceHelp(DeviceHelp instance) {
    DeviceHelp_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    // The issues manager goes into the member that DeviceHelp calls its device help manager.
    DeviceHelp_MembersInjector.injectDeviceHelpManager(
        instance, deviceHelpIssuesManagerProvider.get());
    return instance;
  }

  private DeviceHelpAbstractEvent injectDeviceHelpAbstractEvent(
      DeviceHelpAbstractEvent instance) {
    DeviceHelpAbstractEvent_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    return instance;
  }

  private DeviceHelpAirplaneExecutor injectDeviceHelpAirplaneExecutor(
      DeviceHelpAirplaneExecutor instance) {
    DeviceHelpAirplaneExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    // The airplane-mode listener comes from a getter, so its lifetime follows that method and not
    // a provider.
    DeviceHelpAirplaneExecutor_MembersInjector.injectAirplaneModeListener(
        instance, getAirplaneModeListener());
    return instance;
  }

  private DeviceHelpApnExecutor injectDeviceHelpApnExecutor(DeviceHelpApnExecutor instance) {
    DeviceHelpApnExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DeviceHelpClearCacheExecutor injectDeviceHelpClearCacheExecutor(
      DeviceHelpClearCacheExecutor instance) {
    DeviceHelpClearCacheExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DeviceHelpDataRoamingExecutor injectDeviceHelpDataRoamingExecutor(
      DeviceHelpDataRoamingExecutor instance) {
    DeviceHelpDataRoamingExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    // The network utils come from a getter. The telephony manager comes from a provider, so the
    // two are obtained by different routes.
    DeviceHelpDataRoamingExecutor_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    DeviceHelpDataRoamingExecutor_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * The fix mapper is requested through getDeviceHelpFixMapper(). The issues manager below asks
   * for it again, and whether both receive the same mapper depends on that method.
   */
  private DeviceHelpExecutorManager injectDeviceHelpExecutorManager(
      DeviceHelpExecutorManager instance) {
    DeviceHelpExecutorManager_MembersInjector.injectDeviceHelpWifiExecutor(
        instance, getDeviceHelpWifiExecutor());
    DeviceHelpExecutorManager_MembersInjector.injectDeviceHelpFixMapper(
        instance, getDeviceHelpFixMapper());
    return instance;
  }

  private DeviceHelpFixMapper injectDeviceHelpFixMapper(DeviceHelpFixMapper instance) {
    DeviceHelpFixMapper_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DeviceHelpIssuesManager injectDeviceHelpIssuesManager(
      DeviceHelpIssuesManager instance) {
    // getDeviceHelpExecutorManager() itself needs a fix mapper. Injecting an issues manager
    // therefore asks for a mapper at least twice: once through the executor manager and once
    // directly.
    DeviceHelpIssuesManager_MembersInjector.injectDeviceHelpExecutorManager(
        instance, getDeviceHelpExecutorManager());
    // The issue-mapper member is filled with a DeviceHelpFixMapper; no separate issue mapper type
    // is used.
    DeviceHelpIssuesManager_MembersInjector.injectDeviceHelpIssueMapper(
        instance, getDeviceHelpFixMapper());
    DeviceHelpIssuesManager_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DeviceHelpMobileDataExecutor injectDeviceHelpMobileDataExecutor(
      DeviceHelpMobileDataExecutor instance) {
    DeviceHelpMobileDataExecutor_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    DeviceHelpMobileDataExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DeviceHelpWifiExecutor injectDeviceHelpWifiExecutor(DeviceHelpWifiExecutor instance) {
    DeviceHelpWifiExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DeviceInfo injectDeviceInfo(DeviceInfo instance) {
    DeviceInfo_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    DeviceInfo_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DevicePowerCycleReportJobService injectDevicePowerCycleReportJobService(
      DevicePowerCycleReportJobService instance) {
    // The reporter comes through getDevicePowerCycleReporter(). Any wiring it needs, such as the
    // power cycle operation and context in injectDevicePowerCycleReporter, is up to that method.
    DevicePowerCycleReportJobService_MembersInjector.injectDevicePowerCycleReporter(
        instance, getDevicePowerCycleReporter());
    return instance;
  }

  private DevicePowerCycleReporter injectDevicePowerCycleReporter(
      DevicePowerCycleReporter instance) {
    // The power cycle operation comes from a getter, while the context comes from the shared
    // application context provider.
    DevicePowerCycleReporter_MembersInjector.injectPowerCycleOperation(
        instance, getPowerCycleOperation());
    DevicePowerCycleReporter_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DiagnosticAgreementAndroidMPlusEventSource injectDiagnosticAgreementAndroidMPlusEventSource(
      DiagnosticAgreementAndroidMPlusEventSource instance) {
    DiagnosticAgreementAndroidMPlusEventSource_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DiagnosticAgreementEventSource injectDiagnosticAgreementEventSource(
      DiagnosticAgreementEventSource instance) {
    // Opt-in status, bus and context all come from providers. The event source needs all three
    // providers assigned before it can be injected.
    DiagnosticAgreementEventSource_MembersInjector.injectOptInStatus(
        instance, optInStatusProvider.get());
    DiagnosticAgreementEventSource_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    DiagnosticAgreementEventSource_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private DiagnosticJobIntentService injectDiagnosticJobIntentService(
      DiagnosticJobIntentService instance) {
    // The core comes from a provider; the service helper comes from a getter.
    DiagnosticJobIntentService_MembersInjector.injectDiagnosticsCore(
        instance, diagnosticsCoreProvider.get());
    DiagnosticJobIntentService_MembersInjector.injectDiagnosticServiceHelper(
        instance, getDiagnosticServiceHelper());
    return instance;
  }

  /**
   * This fills a DiagnosticPreferences instance's own context and utils. DataSyncManager, DevLog
   * and DeviceInfo read their preferences through diagnosticPreferencesProvider instead.
   */
  private DiagnosticPreferences injectDiagnosticPreferences(DiagnosticPreferences instance) {
    DiagnosticPreferences_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    DiagnosticPreferences_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * Only the tests storage is injected here. It is the same provider that DeviceHealth reads, so
   * whether the two share storage depends on that provider.
   */
  private DiagnosticProgressListenerWrapper injectDiagnosticProgressListenerWrapper(
      DiagnosticProgressListenerWrapper instance) {
    DiagnosticProgressListenerWrapper_MembersInjector.injectDiagnosticsTestsStorage(
        instance, diagnosticsTestsStorageProvider.get());
    return instance;
  }
}
