package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.AnalyticsSdkWrapper;
import com.valsaro.diagnostics.devicehealth.DeviceHealth;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature_Factory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.app.Notifier;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager_Factory;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage_Factory;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage_Factory;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticServiceHelper;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticServiceHelper_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory_Factory;
import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler_Factory;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReporter;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReporter_Factory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher_Factory;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils_Factory;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils_Factory;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler_Factory;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateWifiScanLauncher;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateWifiScanLauncher_Factory;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter_Factory;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener_Factory;
import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert;
import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert_Factory;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource_Factory;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementEventSource;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementEventSource_Factory;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker_Factory;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.EmptyStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.EmptyStack_Factory;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateMachine;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateMachine_Factory;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender_Factory;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature_Factory;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor_Factory;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor_Factory;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector_Factory;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3_Factory;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage_Factory;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import javax.inject.Provider;

/**
 * Component implementing SdkComponent. Obtain one through builder(). Every Provider field below is
 * an instance field, so two components never share objects through these fields; each keeps its
 * own graph.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * The application Context supplier. getMobileNetworkAlert() dereferences this field directly, so
   * it must be assigned before that method runs, or the call fails with a NullPointerException.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Utils> utilsProvider;

  private Provider<FileUtils> fileUtilsProvider;

  private Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  /**
   * A caller asking this provider for a DeviceHealthFeature gets whatever instance the provider
   * hands out. getDeviceHealthFeature() below never reads this field, so it does not share that
   * instance.
   */
  private Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private Provider<DeviceHealth> deviceHealthProvider;

  private Provider<ComponentsFramework> provideComponentsFrameworkProvider;

  private Provider<DcfComponent> provideDcfComponentProvider;

  private Provider<NetworkUtils> networkUtilsProvider;

  private Provider<AnalyticsSdkWrapper> analyticsSdkWrapperProvider;

  /**
   * getCommonNetworkUtils() builds its own instance and never reads this field. Objects from the
   * two paths are not guaranteed to be the same one.
   */
  private Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private Provider<DeviceHelp> deviceHelpProvider;

  private Provider<IssueAssistHelper> issueAssistHelperProvider;

  /**
   * getInstalledApplicationStorage() bypasses this provider and creates a new instance on each
   * call.
   */
  private Provider<InstalledApplicationStorage> installedApplicationStorageProvider;

  /**
   * getIntentFactory() also creates a new IntentFactory on every call instead of asking this
   * provider.
   */
  private Provider<IntentFactory> intentFactoryProvider;

  private Provider<StartService> startServiceProvider;

  private Provider<PackageChangedReceiver> packageChangedReceiverProvider;

  private Provider<TimeSetReceiver> timeSetReceiverProvider;

  private Provider<CorePreferences> corePreferencesProvider;

  private Provider<BackgroundLocationManager> backgroundLocationManagerProvider;

  private Provider<DisposableManager> disposableManagerProvider;

  /**
   * getJobIntentServiceLauncher() does not use this provider. Keep both paths in mind when
   * changing how a launcher is shared.
   */
  private Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private Provider<ScheduleCallBackParser> scheduleCallBackParserProvider;

  private Provider<JobIDUtil> jobIDUtilProvider;

  private Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private Provider<Collections2> collections2Provider;

  private Provider<SignalStrengthListener> signalStrengthListenerProvider;

  private Provider<DataSyncManager> dataSyncManagerProvider;

  private Provider<ShutdownReceiver> shutdownReceiverProvider;

  private Provider<DevLog> devLogProvider;

  private Provider<EncryptionUtils> encryptionUtilsProvider;

  private Provider<OemIntentReceiver> oemIntentReceiverProvider;

  private Provider<MasterReceiver> masterReceiverProvider;

  /**
   * getBluetoothListener() and getBluetoothTracker() build fresh objects, separate from this
   * provider and bluetoothTrackerProvider.
   */
  private Provider<BluetoothListener> bluetoothListenerProvider;

  private Provider<BluetoothTracker> bluetoothTrackerProvider;

  private Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider;

  private Provider<TimeZoneChangedReceiver> timeZoneChangedReceiverProvider;

  private Provider<SimStateReceiver> simStateReceiverProvider;

  private Provider<GsonUtils> gsonUtilsProvider;

  private Provider<PackageManagerCache> packageManagerCacheProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<ConnectionFactory> connectionFactoryProvider;

  private Provider<OptInStatus> optInStatusProvider;

  private Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private Provider<EchoLocateUtils> echoLocateUtilsProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<AppTracker> appTrackerProvider;

  /**
   * getAppsDbManager() builds a new AppsDbManager per call and does not go through this provider.
   * The same holds for getApplicationEventStorage() and getApplicationStorage() and their
   * providers.
   */
  private Provider<AppsDbManager> appsDbManagerProvider;

  private Provider<ApplicationEventStorage> applicationEventStorageProvider;

  private Provider<ApplicationStorage> applicationStorageProvider;

  private Provider<TriggerApplicationManager> triggerApplicationManagerProvider;

  private Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  private Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider;

  private Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider;

  private Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider;

  private Provider<DeviceHelpIssuesManager> deviceHelpIssuesManagerProvider;

  private Provider<TestGroups> testGroupsProvider;

  private Provider<CallInfoUtils> callInfoUtilsProvider;

  private Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider;

  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private Provider<Notifier> notifierProvider;

  /**
   * Each call returns a separate Builder. A component built from one Builder keeps no reference to
   * components built from another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the event source with no constructor arguments, then returns the result of the
   * matching inject method. A new object is made on every call.
   */
  private DiagnosticAgreementAndroidMPlusEventSource getDiagnosticAgreementAndroidMPlusEventSource(
      ) {
    return injectDiagnosticAgreementAndroidMPlusEventSource(DiagnosticAgreementAndroidMPlusEventSource_Factory.newInstance());
  }

  private DiagnosticAgreementEventSource getDiagnosticAgreementEventSource() {
    return injectDiagnosticAgreementEventSource(DiagnosticAgreementEventSource_Factory.newInstance());
  }

  /**
   * Returns a new DeviceHealthFeature on every call. No field stores it, so a caller that needs
   * one shared feature object must keep the reference itself.
   */
  private DeviceHealthFeature getDeviceHealthFeature() {
    return injectDeviceHealthFeature(DeviceHealthFeature_Factory.newInstance());
  }

  private IssueAssistFeature getIssueAssistFeature() {
    return injectIssueAssistFeature(IssueAssistFeature_Factory.newInstance());
  }

  /**
   * New instance per call; nothing here caches it.
   */
  private CommonNetworkUtils getCommonNetworkUtils() {
    return injectCommonNetworkUtils(CommonNetworkUtils_Factory.newInstance());
  }

  private ConfigurationStorage getConfigurationStorage() {
    return injectConfigurationStorage(ConfigurationStorage_Factory.newInstance());
  }

  /**
   * Like the other private getters, this calls the no-argument factory and then the matching
   * inject method, which gives the returned value. Two calls yield two storage objects.
   */
  private InstalledApplicationStorage getInstalledApplicationStorage() {
    return injectInstalledApplicationStorage(InstalledApplicationStorage_Factory.newInstance());
  }

  private IntentFactory getIntentFactory() {
    return injectIntentFactory(IntentFactory_Factory.newInstance());
  }

  private JobIntentServiceLauncher getJobIntentServiceLauncher() {
    return injectJobIntentServiceLauncher(JobIntentServiceLauncher_Factory.newInstance());
  }

  private EchoLocateWifiScanLauncher getEchoLocateWifiScanLauncher() {
    return injectEchoLocateWifiScanLauncher(EchoLocateWifiScanLauncher_Factory.newInstance());
  }

  private EnvironmentDataCollector getEnvironmentDataCollector() {
    return injectEnvironmentDataCollector(EnvironmentDataCollector_Factory.newInstance());
  }

  private CoverageReportStorage3 getCoverageReportStorage3() {
    return injectCoverageReportStorage3(CoverageReportStorage3_Factory.newInstance());
  }

  private EnvironmentMonitor getEnvironmentMonitor() {
    return injectEnvironmentMonitor(EnvironmentMonitor_Factory.newInstance());
  }

  private LocationFreshnessReportStorage getLocationFreshnessReportStorage() {
    return injectLocationFreshnessReportStorage(LocationFreshnessReportStorage_Factory.newInstance());
  }

  /**
   * New EmptyStack per call. Nothing here holds on to it.
   */
  private EmptyStack getEmptyStack() {
    return injectEmptyStack(EmptyStack_Factory.newInstance());
  }

  private IQToggleReportSender getIQToggleReportSender() {
    return injectIQToggleReportSender(IQToggleReportSender_Factory.newInstance());
  }

  /**
   * Fresh listener per call. This is not the object that bluetoothListenerProvider supplies.
   */
  private BluetoothListener getBluetoothListener() {
    return injectBluetoothListener(BluetoothListener_Factory.newInstance());
  }

  private AirplaneModeListener getAirplaneModeListener() {
    return injectAirplaneModeListener(AirplaneModeListener_Factory.newInstance());
  }

  private BluetoothTracker getBluetoothTracker() {
    return injectBluetoothTracker(BluetoothTracker_Factory.newInstance());
  }

  private DeviceInfo getDeviceInfo() {
    return injectDeviceInfo(DeviceInfo_Factory.newInstance());
  }

  private MobileStateMachine getMobileStateMachine() {
    return injectMobileStateMachine(MobileStateMachine_Factory.newInstance());
  }

  /**
   * Each call creates a separate storage object, and applicationEventStorageProvider is not
   * consulted.
   */
  private ApplicationEventStorage getApplicationEventStorage() {
    return injectApplicationEventStorage(ApplicationEventStorage_Factory.newInstance());
  }

  private ApplicationStorage getApplicationStorage() {
    return injectApplicationStorage(ApplicationStorage_Factory.newInstance());
  }

  /**
   * New manager per call, independent of appsDbManagerProvider.
   */
  private AppsDbManager getAppsDbManager() {
    return injectAppsDbManager(AppsDbManager_Factory.newInstance());
  }

  private DatabaseFlushedReporter getDatabaseFlushedReporter() {
    return injectDatabaseFlushedReporter(DatabaseFlushedReporter_Factory.newInstance());
  }

  private DevicePowerCycleReporter getDevicePowerCycleReporter() {
    return injectDevicePowerCycleReporter(DevicePowerCycleReporter_Factory.newInstance());
  }

  private InitializeHandler getInitializeHandler() {
    return injectInitializeHandler(InitializeHandler_Factory.newInstance());
  }

  private AllApplicationsHandler getAllApplicationsHandler() {
    return injectAllApplicationsHandler(AllApplicationsHandler_Factory.newInstance());
  }

  private DiagnosticServiceHelper getDiagnosticServiceHelper() {
    return injectDiagnosticServiceHelper(DiagnosticServiceHelper_Factory.newInstance());
  }

  /**
   * This CellsMonitor is the imported one from issueassist.base.telephony. Its namesake in
   * issueassist.coverage3 is built by getCellsMonitor2().
   */
  private CellsMonitor getCellsMonitor() {
    return injectCellsMonitor(CellsMonitor_Factory.newInstance());
  }

  /**
   * Two classes share the simple name CellsMonitor, and the import already binds it to the
   * issueassist.base.telephony one. This getter therefore spells out the coverage3 package in full
   * for the return type and the factory. The "2" suffix keeps the two getters and inject methods
   * apart; dropping it would make the names clash.
   */
  private com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor getCellsMonitor2() {
    return injectCellsMonitor2(com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor_Factory.newInstance());
  }

  /**
   * getEchoLocateUtils() makes a new object on each call. echoLocateUtilsProvider is a separate
   * path and is not read here.
   */
  private EchoLocateUtils getEchoLocateUtils() {
    return injectEchoLocateUtils(EchoLocateUtils_Factory.newInstance());
  }

  /**
   * This is the only getter whose factory takes a constructor argument, the application Context.
   * The Context is fetched from provideApplicationContextProvider on every call, so that field
   * must already be set.
   */
  private MobileNetworkAlert getMobileNetworkAlert() {
    return injectMobileNetworkAlert(MobileNetworkAlert_Factory.newInstance(provideApplicationContextProvider.get()));
  }

  /**
   * The DeviceHelp getters below each build a new object per call. None of them reads
   * deviceHelpFixMapperProvider, deviceHelpWifiExecutorProvider or
   * deviceHelpExecutorManagerProvider.
   */
  private DeviceHelpFixMapper getDeviceHelpFixMapper() {
    return injectDeviceHelpFixMapper(DeviceHelpFixMapper_Factory.newInstance());
  }

  private DeviceHelpWifiExecutor getDeviceHelpWifiExecutor() {
    return injectDeviceHelpWifiExecutor(DeviceHelpWifiExecutor_Factory.newInstance());
  }

  private DeviceHelpExecutorManager getDeviceHelpExecutorManager() {
    return injectDeviceHelpExecutorManager(DeviceHelpExecutorManager_Factory.newInstance());
  }

  /**
   * New CallInfoUtils per call, separate from the instance callInfoUtilsProvider supplies.
   */
  private CallInfoUtils getCallInfoUtils() {
    return injectCallInfoUtils(CallInfoUtils_Factory.newInstance());
  }
}
