package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.connector.ConnectionFactory_Factory;
import com.valsaro.diagnostics.AnalyticsSdkWrapper;
import com.valsaro.diagnostics.AnalyticsSdkWrapper_Factory;
import com.valsaro.diagnostics.devicehealth.DeviceHealth;
import com.valsaro.diagnostics.devicehealth.DeviceHealth_Factory;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences_Factory;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature_Factory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences_Factory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore_Factory;
import com.valsaro.diagnostics.devicehealth.app.Notifier;
import com.valsaro.diagnostics.devicehealth.app.Notifier_Factory;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker_Factory;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager_Factory;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage_Factory;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage_Factory;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups_Factory;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory_Factory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory_Factory;
import com.valsaro.diagnostics.devicehealth.model.AlertTip_Factory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher_Factory;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory_Factory;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils_Factory;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.devicehealth.util.Collections2_Factory;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager_Factory;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils_Factory;
import com.valsaro.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.diagnostics.devicehelp.DeviceHelp_Factory;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager_Factory;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils_Factory;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler_Factory;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver_Factory;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker_Factory;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus_Factory;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil_Factory;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager_Factory;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager_Factory;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.service.StartService_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionPreferences_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils_Factory;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils_Factory;
import com.valsaro.diagnostics.issueassist.base.service.InitializationHandler_Factory;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper_Factory;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser_Factory;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener_Factory;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver_Factory;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver_Factory;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager_Factory;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * One provider field per bound type, each assigned exactly once in initialize and never replaced
 * afterward. Two consumers share a scoped instance because both were handed the same field.
 */
public final class DaggerSdkComponent implements SdkComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<JobIDUtil> jobIDUtilProvider;

  private Provider<GsonUtils> gsonUtilsProvider;

  private Provider<ConnectionFactory> connectionFactoryProvider;

  private Provider<PackageManagerCache> packageManagerCacheProvider;

  private Provider<Utils> utilsProvider;

  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<OptInStatus> optInStatusProvider;

  private Provider<CorePreferences> corePreferencesProvider;

  private Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private Provider<SimStateReceiver> simStateReceiverProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private Provider<InstalledApplicationStorage> installedApplicationStorageProvider;

  private Provider<ApplicationStorage> applicationStorageProvider;

  private Provider<ApplicationEventStorage> applicationEventStorageProvider;

  private Provider<AppsDbManager> appsDbManagerProvider;

  private Provider<AppTracker> appTrackerProvider;

  private Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private Provider<TestGroups> testGroupsProvider;

  private Provider<StartService> startServiceProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private Provider<DisposableManager> disposableManagerProvider;

  private Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  private Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private Provider<BluetoothTracker> bluetoothTrackerProvider;

  private Provider<Notifier> notifierProvider;

  private Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider;

  private Provider<DeviceHealth> deviceHealthProvider;

  private Provider<ComponentsFramework> provideComponentsFrameworkProvider;

  private Provider<DcfComponent> provideDcfComponentProvider;

  private Provider<DevLog> devLogProvider;

  private Provider<EncryptionUtils> encryptionUtilsProvider;

  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  private Provider<BackgroundLocationManager> backgroundLocationManagerProvider;

  private Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider;

  private Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider;

  private Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider;

  private Provider<DeviceHelpIssuesManager> deviceHelpIssuesManagerProvider;

  private Provider<DeviceHelp> deviceHelpProvider;

  private Provider<IssueAssistHelper> issueAssistHelperProvider;

  private Provider<IntentFactory> intentFactoryProvider;

  private Provider<OemIntentReceiver> oemIntentReceiverProvider;

  private Provider<PackageChangedReceiver> packageChangedReceiverProvider;

  private Provider<ShutdownReceiver> shutdownReceiverProvider;

  private Provider<TimeSetReceiver> timeSetReceiverProvider;

  private Provider<TimeZoneChangedReceiver> timeZoneChangedReceiverProvider;

  private Provider<BluetoothListener> bluetoothListenerProvider;

  private Provider<MasterReceiver> masterReceiverProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<ScheduleCallBackParser> scheduleCallBackParserProvider;

  private Provider<FileUtils> fileUtilsProvider;

  private Provider<AnalyticsSdkWrapper> analyticsSdkWrapperProvider;

  private Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider;

  private Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private Provider<EchoLocateUtils> echoLocateUtilsProvider;

  private Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  private Provider<SignalStrengthListener> signalStrengthListenerProvider;

  private Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private Provider<Collections2> collections2Provider;

  private Provider<CallInfoUtils> callInfoUtilsProvider;

  private Provider<NetworkUtils> networkUtilsProvider;

  private Provider<TriggerApplicationManager> triggerApplicationManagerProvider;

  private Provider<DataSyncManager> dataSyncManagerProvider;

  /**
   * Wires the graph without building any bound object. Each Factory.create call only records the
   * providers it will query later, and DoubleCheck delays construction to the first get(). Every
   * provider is assigned before it appears as an argument. Java passes the field's current value,
   * so a line moved below its first use would hand that consumer a null provider. The failure
   * would show only when that consumer is first resolved.
   */
  private void initialize( final SdkModule module) {
    // The Context comes from the module and is wrapped in DoubleCheck. The module method therefore
    // runs at most once, and every consumer below shares that one Context.
    this.provideApplicationContextProvider = DoubleCheck.provider(
        SdkModule_ProvideApplicationContextFactory.create(module));
    // DoubleCheck makes a provider return one instance for the life of this component. The first
    // get() builds it under a lock, so concurrent first calls from several threads still yield a
    // single object.
    this.jobIDUtilProvider = DoubleCheck.provider(JobIDUtil_Factory.create());
    this.gsonUtilsProvider = DoubleCheck.provider(GsonUtils_Factory.create());
    this.connectionFactoryProvider = DoubleCheck.provider(ConnectionFactory_Factory.create(provideApplicationContextProvider));
    // Unscoped, so each get() builds a new PackageManagerCache. Utils and PackageChangedReceiver
    // draw from this provider separately, so they get distinct instances rather than one shared
    // cache.
    this.packageManagerCacheProvider = PackageManagerCache_Factory.create(provideApplicationContextProvider);
    // Utils is scoped and depends on the Context and PackageManagerCache providers above. Both
    // preferences classes below take this same Utils.
    this.utilsProvider = DoubleCheck.provider(Utils_Factory.create(provideApplicationContextProvider, packageManagerCacheProvider));
    this.diagnosticPreferencesProvider = DoubleCheck.provider(DiagnosticPreferences_Factory.create(provideApplicationContextProvider, utilsProvider));
    this.optInStatusProvider = DoubleCheck.provider(OptInStatus_Factory.create(diagnosticPreferencesProvider));
    this.corePreferencesProvider = DoubleCheck.provider(CorePreferences_Factory.create(provideApplicationContextProvider, utilsProvider));
    this.alarmManagerInstanceProvider = DoubleCheck.provider(AlarmManagerInstance_Factory.create());
    this.simStateReceiverProvider = DoubleCheck.provider(SimStateReceiver_Factory.create(provideApplicationContextProvider));
    this.sharedTelephonyManagerProvider = DoubleCheck.provider(SharedTelephonyManager_Factory.create(provideApplicationContextProvider, simStateReceiverProvider));
    this.jobSchedulerManagerProvider = DoubleCheck.provider(JobSchedulerManager_Factory.create(jobIDUtilProvider, provideApplicationContextProvider));
    this.diagnosticsTestsStorageProvider = DoubleCheck.provider(DiagnosticsTestsStorage_Factory.create(provideApplicationContextProvider));
    // The three storage providers are unscoped, so every AppsDbManager built receives its own set
    // of storage objects.
    this.installedApplicationStorageProvider = InstalledApplicationStorage_Factory.create(provideApplicationContextProvider);
    this.applicationStorageProvider = ApplicationStorage_Factory.create(provideApplicationContextProvider);
    this.applicationEventStorageProvider = ApplicationEventStorage_Factory.create(provideApplicationContextProvider);
    // Also unscoped. Only AppTracker consumes it here, and AppTracker is scoped.
    this.appsDbManagerProvider = AppsDbManager_Factory.create(installedApplicationStorageProvider, applicationStorageProvider, applicationEventStorageProvider);
    this.appTrackerProvider = DoubleCheck.provider(AppTracker_Factory.create(provideApplicationContextProvider, appsDbManagerProvider));
    this.diagnosticsIntentFactoryProvider = DoubleCheck.provider(DiagnosticsIntentFactory_Factory.create(provideApplicationContextProvider));
    this.testGroupsProvider = DoubleCheck.provider(TestGroups_Factory.create(optInStatusProvider));
    this.startServiceProvider = DoubleCheck.provider(StartService_Factory.create(provideApplicationContextProvider));
    this.diagnosticsBusProvider = DoubleCheck.provider(DiagnosticsBus_Factory.create());
    // Unscoped. A consumer added later would get a separate DeviceHealthFeature, not the instance
    // given to DiagnosticsManager.
    this.deviceHealthFeatureProvider = DeviceHealthFeature_Factory.create(corePreferencesProvider, optInStatusProvider);
    // Unscoped, yet passed to many consumers: DiagnosticsManager, DiagnosticsCore,
    // IssueAssistHelper, several receivers and others. Each resolution yields a separate launcher,
    // so state kept in one launcher is not seen through another.
    this.jobIntentServiceLauncherProvider = JobIntentServiceLauncher_Factory.create(jobIDUtilProvider, provideApplicationContextProvider);
    this.disposableManagerProvider = DoubleCheck.provider(DisposableManager_Factory.create());
    this.reportsConfigurationManagerProvider = DoubleCheck.provider(ReportsConfigurationManager_Factory.create(diagnosticsBusProvider));
    // Arguments are positional and must follow the parameter order of
    // DiagnosticsManager_Factory.create. SystemClockPeriod has no field; its factory is created
    // inline here and again for CommonNetworkUtils. The two consumers therefore never share a
    // SystemClockPeriod instance.
    this.diagnosticsManagerProvider = DoubleCheck.provider(DiagnosticsManager_Factory.create(corePreferencesProvider, provideApplicationContextProvider, diagnosticsTestsStorageProvider, appTrackerProvider, diagnosticsIntentFactoryProvider, optInStatusProvider, testGroupsProvider, startServiceProvider, diagnosticsBusProvider, deviceHealthFeatureProvider, SystemClockPeriod_Factory.create(), jobSchedulerManagerProvider, jobIDUtilProvider, jobIntentServiceLauncherProvider, utilsProvider, disposableManagerProvider, reportsConfigurationManagerProvider));
    // BluetoothTracker is unscoped. DiagnosticsCore and BluetoothListener each resolve their own
    // tracker from this provider.
    this.bluetoothTrackerProvider = BluetoothTracker_Factory.create(diagnosticPreferencesProvider);
    // Notifier is unscoped and consumed only by DiagnosticsCore, which is scoped.
    this.notifierProvider = Notifier_Factory.create(provideApplicationContextProvider, diagnosticsBusProvider, disposableManagerProvider);
    // DiagnosticsCore depends on the scoped DiagnosticsManager, so it must be assigned after
    // diagnosticsManagerProvider.
    this.diagnosticsCoreProvider = DoubleCheck.provider(DiagnosticsCore_Factory.create(diagnosticsManagerProvider, provideApplicationContextProvider, appTrackerProvider, diagnosticsBusProvider, diagnosticsIntentFactoryProvider, corePreferencesProvider, bluetoothTrackerProvider, startServiceProvider, jobIntentServiceLauncherProvider, notifierProvider, disposableManagerProvider));
    this.diagnosticTestsSetFactoryProvider = DoubleCheck.provider(DiagnosticTestsSetFactory_Factory.create());
    // AlertTip is bound inline without a field, so nothing else in the component can share the
    // instance DeviceHealth receives.
    this.deviceHealthProvider = DoubleCheck.provider(DeviceHealth_Factory.create(diagnosticsManagerProvider, diagnosticsBusProvider, provideApplicationContextProvider, diagnosticsTestsStorageProvider, AlertTip_Factory.create(), diagnosticTestsSetFactoryProvider, corePreferencesProvider));
    // The module supplies ComponentsFramework and DcfComponent. DoubleCheck ensures each module
    // method is called at most once, however many consumers resolve it.
    this.provideComponentsFrameworkProvider = DoubleCheck.provider(SdkModule_ProvideComponentsFrameworkFactory.create(module));
    this.provideDcfComponentProvider = DoubleCheck.provider(SdkModule_ProvideDcfComponentFactory.create(module));
    this.devLogProvider = DoubleCheck.provider(DevLog_Factory.create(provideApplicationContextProvider, diagnosticPreferencesProvider));
    this.encryptionUtilsProvider = DoubleCheck.provider(EncryptionUtils_Factory.create());
    // SharedLocationManager is scoped. BackgroundLocationManager, CallInfoUtils and NetworkUtils
    // all read this one field and so share one instance.
    this.sharedLocationManagerProvider = DoubleCheck.provider(SharedLocationManager_Factory.create(provideApplicationContextProvider, encryptionUtilsProvider));
    this.backgroundLocationManagerProvider = DoubleCheck.provider(BackgroundLocationManager_Factory.create(provideApplicationContextProvider, sharedLocationManagerProvider, optInStatusProvider, diagnosticsBusProvider, disposableManagerProvider));
    // The Wi-Fi executor and the fix mapper are unscoped. DeviceHelpExecutorManager and
    // DeviceHelpIssuesManager each resolve their own DeviceHelpFixMapper, not a common one.
    this.deviceHelpWifiExecutorProvider = DeviceHelpWifiExecutor_Factory.create(provideApplicationContextProvider);
    this.deviceHelpFixMapperProvider = DeviceHelpFixMapper_Factory.create(provideApplicationContextProvider);
    this.deviceHelpExecutorManagerProvider = DeviceHelpExecutorManager_Factory.create(deviceHelpWifiExecutorProvider, deviceHelpFixMapperProvider);
    // DeviceHelpIssuesManager is scoped, but its DeviceHelpExecutorManager dependency is unscoped.
    // Each get() of that provider builds a new manager.
    this.deviceHelpIssuesManagerProvider = DoubleCheck.provider(DeviceHelpIssuesManager_Factory.create(deviceHelpExecutorManagerProvider, deviceHelpFixMapperProvider, provideApplicationContextProvider));
    this.deviceHelpProvider = DoubleCheck.provider(DeviceHelp_Factory.create(diagnosticsBusProvider, deviceHelpIssuesManagerProvider));
    // IntentFactory is unscoped. IssueAssistHelper, TimeSetReceiver and TimeZoneChangedReceiver
    // read the same field but each resolution builds a new factory.
    this.intentFactoryProvider = IntentFactory_Factory.create(provideApplicationContextProvider);
    // InitializationHandler is bound inline, so only IssueAssistHelper can receive it.
    this.issueAssistHelperProvider = DoubleCheck.provider(IssueAssistHelper_Factory.create(InitializationHandler_Factory.create(), provideApplicationContextProvider, diagnosticsBusProvider, jobIntentServiceLauncherProvider, intentFactoryProvider, diagnosticPreferencesProvider));
    // These receivers are unscoped, and their only consumer here is the scoped MasterReceiver. All
    // of them must be assigned before masterReceiverProvider.
    this.oemIntentReceiverProvider = OemIntentReceiver_Factory.create(issueAssistHelperProvider, diagnosticPreferencesProvider, provideApplicationContextProvider);
    this.packageChangedReceiverProvider = PackageChangedReceiver_Factory.create(packageManagerCacheProvider, startServiceProvider, jobIntentServiceLauncherProvider, provideApplicationContextProvider);
    this.shutdownReceiverProvider = ShutdownReceiver_Factory.create(jobIntentServiceLauncherProvider, provideApplicationContextProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
    this.timeSetReceiverProvider = TimeSetReceiver_Factory.create(jobIntentServiceLauncherProvider, intentFactoryProvider, provideApplicationContextProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
    this.timeZoneChangedReceiverProvider = TimeZoneChangedReceiver_Factory.create(intentFactoryProvider, startServiceProvider, jobIntentServiceLauncherProvider);
    this.bluetoothListenerProvider = BluetoothListener_Factory.create(bluetoothTrackerProvider);
    // ScreenStateListener is bound inline, unlike the other listeners, so it has no field another
    // consumer could reuse. The argument order must match MasterReceiver_Factory.create.
    this.masterReceiverProvider = DoubleCheck.provider(MasterReceiver_Factory.create(provideApplicationContextProvider, oemIntentReceiverProvider, packageChangedReceiverProvider, ScreenStateListener_Factory.create(), shutdownReceiverProvider, timeSetReceiverProvider, timeZoneChangedReceiverProvider, bluetoothListenerProvider));
    this.permissionUtilProvider = DoubleCheck.provider(PermissionUtil_Factory.create());
    this.scheduleCallBackParserProvider = DoubleCheck.provider(ScheduleCallBackParser_Factory.create());
    this.fileUtilsProvider = DoubleCheck.provider(FileUtils_Factory.create(provideApplicationContextProvider));
    this.analyticsSdkWrapperProvider = DoubleCheck.provider(AnalyticsSdkWrapper_Factory.create(provideApplicationContextProvider));
    this.softwareVersionPreferencesProvider = DoubleCheck.provider(SoftwareVersionPreferences_Factory.create(provideApplicationContextProvider, utilsProvider));
    // SoftwareVersionUtil needs the scoped SharedTelephonyManager, which in turn depends on
    // SimStateReceiver. Both were assigned earlier.
    this.softwareVersionUtilProvider = DoubleCheck.provider(SoftwareVersionUtil_Factory.create(sharedTelephonyManagerProvider, provideApplicationContextProvider, softwareVersionPreferencesProvider));
    // EchoLocateUtils is unscoped and takes an inline HsReportDatabaseUtils factory.
    // LocationUpdateHandler below is scoped, and it is this provider's only consumer.
    this.echoLocateUtilsProvider = EchoLocateUtils_Factory.create(HsReportDatabaseUtils_Factory.create(), alarmManagerInstanceProvider, sharedTelephonyManagerProvider);
    this.locationUpdateHandlerProvider = DoubleCheck.provider(LocationUpdateHandler_Factory.create(echoLocateUtilsProvider));
    this.signalStrengthListenerProvider = DoubleCheck.provider(SignalStrengthListener_Factory.create(sharedTelephonyManagerProvider));
    // CommonNetworkUtils is unscoped. CallInfoUtils and NetworkUtils each draw from it, and
    // neither shares a SystemClockPeriod with DiagnosticsManager.
    this.commonNetworkUtilsProvider = CommonNetworkUtils_Factory.create(sharedTelephonyManagerProvider, SystemClockPeriod_Factory.create());
    this.collections2Provider = DoubleCheck.provider(Collections2_Factory.create());
    // CallInfoUtils is unscoped and must be assigned before NetworkUtils, its only consumer here.
    // It shares the scoped signal, telephony and location managers with NetworkUtils.
    this.callInfoUtilsProvider = CallInfoUtils_Factory.create(signalStrengthListenerProvider, sharedTelephonyManagerProvider, sharedLocationManagerProvider, commonNetworkUtilsProvider, collections2Provider, provideApplicationContextProvider);
    this.networkUtilsProvider = DoubleCheck.provider(NetworkUtils_Factory.create(signalStrengthListenerProvider, sharedTelephonyManagerProvider, sharedLocationManagerProvider, callInfoUtilsProvider, provideApplicationContextProvider, commonNetworkUtilsProvider));
    this.triggerApplicationManagerProvider = DoubleCheck.provider(TriggerApplicationManager_Factory.create());
    // DataSyncManager is the last binding. It relies on the scoped JobSchedulerManager, JobIDUtil,
    // DiagnosticsBus and DisposableManager, all assigned above.
    this.dataSyncManagerProvider = DoubleCheck.provider(DataSyncManager_Factory.create(provideApplicationContextProvider, diagnosticPreferencesProvider, jobSchedulerManagerProvider, diagnosticsBusProvider, jobIDUtilProvider, disposableManagerProvider));
  }
}
