package com.valsaro.diagnostics.dagger;

import android.content.Context;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.AnalyticsEventWrapper_MembersInjector;
import com.valsaro.diagnostics.AnalyticsSdkWrapper;
import com.valsaro.diagnostics.AnalyticsSdkWrapper_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker_MembersInjector;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager_MembersInjector;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.handler.AppTrackerHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.AppTrackerHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager_MembersInjector;
import com.valsaro.diagnostics.devicehealth.service.BootOperationsService;
import com.valsaro.diagnostics.devicehealth.service.BootOperationsService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsInfoTest;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsInfoTest_MembersInjector;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.BluetoothTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.BluetoothTest_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.BearerConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.BearerConfigurationConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandler;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandlerWithoutLogcat;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandlerWithoutLogcat_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseStreamingApplicationHandler;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseStreamingApplicationHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler_MembersInjector;
import com.valsaro.diagnostics.frameworks.agents.ApplicationAgents;
import com.valsaro.diagnostics.frameworks.agents.ApplicationAgents_MembersInjector;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.manager.BaseConfigurationManager;
import com.valsaro.diagnostics.frameworks.common.config.manager.BaseConfigurationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.AppUpgradeReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.AppUpgradeReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.BootListener;
import com.valsaro.diagnostics.frameworks.common.receiver.BootListener_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker_MembersInjector;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.AbstractBaseStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.AbstractBaseStack_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppLifecycleModule;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppLifecycleModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatteryModule;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatteryModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageByAppModule;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageByAppModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageComparator;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageUtil;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageUtil_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.BluetoothDefaultModule;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.BluetoothDefaultModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.BaseNetworkTrafficByAppReader;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.BaseNetworkTrafficByAppReader_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;

import javax.inject.Provider;

/**
 * Fills the injectable members of objects created outside this graph (receivers, services,
 * handlers, report modules) from one set of shared providers. Each inject method sets members on
 * the instance passed in and returns that same instance, so a call can be chained or used inline.
 * The provider fields are not final and are read only through get(). Each must hold a provider
 * before any inject method that uses it runs, or get() throws a NullPointerException.
 */
public final class DaggerSdkComponent implements SdkComponent {
  private Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private Provider<AnalyticsSdkWrapper> analyticsSdkWrapperProvider;

  private Provider<AppTracker> appTrackerProvider;

  private Provider<Collections2> collections2Provider;

  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private Provider<DisposableManager> disposableManagerProvider;

  private Provider<GsonUtils> gsonUtilsProvider;

  private Provider<IssueAssistHelper> issueAssistHelperProvider;

  private Provider<JobIDUtil> jobIDUtilProvider;

  private Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private Provider<OptInStatus> optInStatusProvider;

  /**
   * Every Context handed out by this class comes from this one provider, so all injected objects
   * see the same source of context.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<StartService> startServiceProvider;

  private Provider<TriggerApplicationManager> triggerApplicationManagerProvider;

  private Provider<Utils> utilsProvider;

  /**
   * Dependencies are resolved at injection time, not when this component is built. Each provider's
   * get() runs once per injected member.
   */
  private AbstractBaseStack injectAbstractBaseStack(AbstractBaseStack instance) {
    AbstractBaseStack_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private AbstractEvent injectAbstractEvent(AbstractEvent instance) {
    AbstractEvent_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  private AirplaneModeListener injectAirplaneModeListener(AirplaneModeListener instance) {
    AirplaneModeListener_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private AllApplicationsHandler injectAllApplicationsHandler(AllApplicationsHandler instance) {
    AllApplicationsHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    AllApplicationsHandler_MembersInjector.injectTriggerApplicationManager(instance, triggerApplicationManagerProvider.get());
    return instance;
  }

  private AnalyticsEventWrapper injectAnalyticsEventWrapper(AnalyticsEventWrapper instance) {
    AnalyticsEventWrapper_MembersInjector.injectAnalyticsSdkWrapper(instance, analyticsSdkWrapperProvider.get());
    return instance;
  }

  private AnalyticsSdkWrapper injectAnalyticsSdkWrapper(AnalyticsSdkWrapper instance) {
    AnalyticsSdkWrapper_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private AppIdentifierModule injectAppIdentifierModule(AppIdentifierModule instance) {
    // A new HsReportDatabaseUtils is built for every injected module here and below. Report
    // modules never share one through this class, so state kept in it stays per module.
    AppIdentifierModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    return instance;
  }

  private AppLifecycleModule injectAppLifecycleModule(AppLifecycleModule instance) {
    AppLifecycleModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    return instance;
  }

  /**
   * The Context is set before the AppsDbManager. Any later step that reads the context can rely on
   * it being present.
   */
  private AppTracker injectAppTracker(AppTracker instance) {
    AppTracker_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    AppTracker_MembersInjector.injectAppsDbManager(instance, getAppsDbManager());
    return instance;
  }

  private AppTrackerHandler injectAppTrackerHandler(AppTrackerHandler instance) {
    AppTrackerHandler_MembersInjector.injectAppTracker(instance, appTrackerProvider.get());
    return instance;
  }

  private AppUpgradeReceiver injectAppUpgradeReceiver(AppUpgradeReceiver instance) {
    // Shares getIntentFactory() with BaseConfigurationManager. Whether both get the same factory
    // depends on that method, not on this call.
    AppUpgradeReceiver_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    AppUpgradeReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    return instance;
  }

  private ApplicationAgents injectApplicationAgents(ApplicationAgents instance) {
    ApplicationAgents_MembersInjector.injectMobileNetworkAlert(instance, getMobileNetworkAlert());
    return instance;
  }

  private ApplicationEventStorage injectApplicationEventStorage(ApplicationEventStorage instance) {
    ApplicationEventStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private ApplicationStorage injectApplicationStorage(ApplicationStorage instance) {
    ApplicationStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private AppsDbManager injectAppsDbManager(AppsDbManager instance) {
    AppsDbManager_MembersInjector.injectInstalledApplicationStorage(instance, getInstalledApplicationStorage());
    AppsDbManager_MembersInjector.injectApplicationStorage(instance, getApplicationStorage());
    AppsDbManager_MembersInjector.injectApplicationEventStorage(instance, getApplicationEventStorage());
    return instance;
  }

  private AppsInfoTest injectAppsInfoTest(AppsInfoTest instance) {
    AppsInfoTest_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    return instance;
  }

  private BackgroundDiagnosticsManager injectBackgroundDiagnosticsManager(
      BackgroundDiagnosticsManager instance) {
    // Ten members are set in a fixed sequence. The instance must not use any of them until this
    // method returns, because a member injected later is still unset while earlier ones are being
    // filled. Changing the order only matters if a provider's get() has side effects that depend
    // on another having run.
    BackgroundDiagnosticsManager_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    // Feature, intent and report-sender objects come from getter methods rather than fields. Each
    // call yields whatever those methods return, which may or may not be a shared instance.
    BackgroundDiagnosticsManager_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    BackgroundDiagnosticsManager_MembersInjector.injectStartService(instance, startServiceProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectIqToggleReportSender(instance, getIQToggleReportSender());
    BackgroundDiagnosticsManager_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  private BackgroundLocationManager injectBackgroundLocationManager(
      BackgroundLocationManager instance) {
    BackgroundLocationManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BackgroundLocationManager_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    BackgroundLocationManager_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    BackgroundLocationManager_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    BackgroundLocationManager_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * Handler subclasses below repeat these three calls. Any member added here must also be added to
   * each subclass method, or subclasses will be left with it unset.
   */
  private BaseApplicationHandler injectBaseApplicationHandler(BaseApplicationHandler instance) {
    BaseApplicationHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseApplicationHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Superclass members are injected first, then the subclass's own. This mirrors field
   * initialisation order, so subclass values are never overwritten by the base injector.
   */
  private BaseApplicationHandlerWithoutLogcat injectBaseApplicationHandlerWithoutLogcat(
      BaseApplicationHandlerWithoutLogcat instance) {
    BaseApplicationHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseApplicationHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    // The subclass has its own DiagnosticPreferences member besides the inherited one. The two
    // get() calls are separate, so both members hold the same object only if the provider returns
    // a shared instance.
    BaseApplicationHandlerWithoutLogcat_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private BaseConfigurationManager injectBaseConfigurationManager(
      BaseConfigurationManager instance) {
    BaseConfigurationManager_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseConfigurationManager_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    BaseConfigurationManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseConfigurationManager_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    BaseConfigurationManager_MembersInjector.injectPreferences(instance, diagnosticPreferencesProvider.get());
    BaseConfigurationManager_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    BaseConfigurationManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    return instance;
  }

  private BaseNetworkTrafficByAppReader injectBaseNetworkTrafficByAppReader(
      BaseNetworkTrafficByAppReader instance) {
    BaseNetworkTrafficByAppReader_MembersInjector.injectCollections2(instance, collections2Provider.get());
    return instance;
  }

  private BaseStreamingApplicationHandler injectBaseStreamingApplicationHandler(
      BaseStreamingApplicationHandler instance) {
    // Same base-then-subclass order as the handler without logcat. Keep the three base calls in
    // step with injectBaseApplicationHandler.
    BaseApplicationHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseApplicationHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    // Second DiagnosticPreferences member, from a separate get() call. It is identical to the
    // inherited one only if the provider returns a shared instance.
    BaseStreamingApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private BatteryModule injectBatteryModule(BatteryModule instance) {
    BatteryModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    BatteryModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  private BatteryUsageByAppModule injectBatteryUsageByAppModule(BatteryUsageByAppModule instance) {
    BatteryUsageByAppModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    BatteryUsageByAppModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  private BatteryUsageUtil injectBatteryUsageUtil(BatteryUsageUtil instance) {
    // A fresh comparator per BatteryUsageUtil. Any ordering state it holds is not shared between
    // utils.
    BatteryUsageUtil_MembersInjector.injectBatteryUsageComparator(instance, new BatteryUsageComparator());
    BatteryUsageUtil_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private BearerConfigurationConverter injectBearerConfigurationConverter(
      BearerConfigurationConverter instance) {
    // A new DataMetricsUtils per converter instance, not a shared one.
    BearerConfigurationConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  private BluetoothDefaultModule injectBluetoothDefaultModule(BluetoothDefaultModule instance) {
    BluetoothDefaultModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    return instance;
  }

  private BluetoothListener injectBluetoothListener(BluetoothListener instance) {
    // BluetoothListener and BluetoothTest each get their tracker from getBluetoothTracker(). They
    // share one tracker only if that method returns a shared instance.
    BluetoothListener_MembersInjector.injectBluetoothTracker(instance, getBluetoothTracker());
    return instance;
  }

  private BluetoothTest injectBluetoothTest(BluetoothTest instance) {
    BluetoothTest_MembersInjector.injectBluetoothTracker(instance, getBluetoothTracker());
    return instance;
  }

  /**
   * The tracker needs DiagnosticPreferences in place before it is used by a listener or test.
   */
  private BluetoothTracker injectBluetoothTracker(BluetoothTracker instance) {
    BluetoothTracker_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private BootListener injectBootListener(BootListener instance) {
    // BootListener, AppUpgradeReceiver and BootOperationsService all take the launcher from
    // getJobIntentServiceLauncher(). A change there affects all three.
    BootListener_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    return instance;
  }

  /**
   * The boot service receives six members. All must be set before the service's own work starts,
   * since none is filled lazily.
   */
  private BootOperationsService injectBootOperationsService(BootOperationsService instance) {
    BootOperationsService_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    BootOperationsService_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    BootOperationsService_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    BootOperationsService_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    BootOperationsService_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    BootOperationsService_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }
}
