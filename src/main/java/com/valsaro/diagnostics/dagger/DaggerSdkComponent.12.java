package com.valsaro.diagnostics.dagger;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticJobIntentService;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticServiceHelper;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsJobService;
import com.valsaro.diagnostics.devicehealth.diagnostic.UserDiagnosticProgressPublisher;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReportJobService;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTestUtils;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpAirplaneExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpApnExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpClearCacheExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpDataRoamingExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpMobileDataExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.lte.converters.LocationConverter;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager;
import com.valsaro.diagnostics.echolocate.nr5G.converters.Nr5gLocationConverter;
import com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics.Nr5gNetworkIdentityConverter;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.EchoLocateNr5gApplicationLauncher;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent;
import com.valsaro.diagnostics.frameworks.common.receiver.AppUpgradeReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.BootListener;
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver;
import com.valsaro.diagnostics.frameworks.common.system.setting.SettingsEditor;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.data.IssueAssistReportGenerator;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.CustomerInfo;
import com.valsaro.diagnostics.frameworks.datacollection.ConversationObserver;
import com.valsaro.diagnostics.frameworks.datacollection.DcfModuleStateChecker;
import com.valsaro.diagnostics.frameworks.datacollection.modules.databaseflushed.DatabaseFlushedModule;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder;
import com.valsaro.diagnostics.frameworks.report.event.ClientEventBase;
import com.valsaro.diagnostics.frameworks.report.event.IssueAssistClientEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.location.LegacyLocationProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.location.PlayServiceCurrentLocationProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.log.LogLevelReceiver;
import com.valsaro.diagnostics.handshake.EchoAppConfigurationProvider;
import com.valsaro.diagnostics.handshake.EcholocateAppConfigurationReceiver;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageComparator;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficCalculator;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.BaseNetworkTrafficByAppReader;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTraficComparator;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.CommonRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkCarrierInfoExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.LocationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.NetworkIdentityExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SettingsExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SignalConditionExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkCarrierInfoExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gLocationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkIdentityExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkTypeExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gTriggerExtractor;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetric;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleJobIntentService;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister;
import com.valsaro.diagnostics.issueassist.base.commons.MediaEnvironmentPersister;
import com.valsaro.diagnostics.issueassist.base.service.InitializationHandler;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistService;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentPersister3;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver;
import com.valsaro.diagnostics.issueassist.issues.service.IssuesServiceUser;
import com.valsaro.diagnostics.issueassist.issues.service.StoreIssueReportHandler;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessDataCollector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessReportGenerator;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessServiceUser;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;
import com.valsaro.diagnostics.issueassist.mediasession.MediaSessionTracker;
import com.valsaro.diagnostics.issueassist.mediasession.model.CodecInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.model.PlaybackInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.model.ResolutionInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.module.MediaSessionModule;
import com.valsaro.diagnostics.issueassist.report.IssueAssistJobReportsService;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;
import dagger.internal.Preconditions;

/**
 * Implements SdkComponent with one inject overload per type. Most overloads pass the instance to a
 * private helper for that type; the overloads from 493 on do nothing. Java picks the overload from
 * the argument's static type when the call is compiled, not from its runtime class. A subclass
 * passed through a base-typed reference therefore reaches the base type's overload only.
 */
public final class DaggerSdkComponent implements SdkComponent {

  /**
   * This overload and the others above 493 follow one pattern: forward to the matching private
   * helper, with no null check or other work at this level. Keep each overload paired with the
   * helper for its own type. Routing one type to another type's helper would fill a different set
   * of fields.
   */
  @Override
  public void inject(ConversationObserver conversationObserver) {
    injectConversationObserver(conversationObserver);
  }

  @Override
  public void inject(StoreIssueReportHandler storeIssueReportHandler) {
    injectStoreIssueReportHandler(storeIssueReportHandler);
  }

  @Override
  public void inject(ReportBuilder reportBuilder) {
    injectReportBuilder(reportBuilder);
  }

  @Override
  public void inject(WifiCallingTestUtils wifiCallingTestUtils) {
    injectWifiCallingTestUtils(wifiCallingTestUtils);
  }

  @Override
  public void inject(CustomerInfo customerInfo) {
    injectCustomerInfo(customerInfo);
  }

  @Override
  public void inject(EnvironmentPersister environmentPersister) {
    injectEnvironmentPersister(environmentPersister);
  }

  @Override
  public void inject(MediaEnvironmentPersister mediaEnvironmentPersister) {
    injectMediaEnvironmentPersister(mediaEnvironmentPersister);
  }

  /**
   * The parameter is named like the EnvironmentPersister overload at 138, but its type is
   * EnvironmentPersister3. It is a separate overload and must keep forwarding to
   * injectEnvironmentPersister3, not injectEnvironmentPersister.
   */
  @Override
  public void inject(EnvironmentPersister3 environmentPersister) {
    injectEnvironmentPersister3(environmentPersister);
  }

  @Override
  public void inject(AirplaneModeListener airplaneModeListener) {
    injectAirplaneModeListener(airplaneModeListener);
  }

  @Override
  public void inject(SettingsExtractor settingsExtractor) {
    injectSettingsExtractor(settingsExtractor);
  }

  @Override
  public void inject(CommonRFConfigurationExtractor commonRFConfigurationExtractor) {
    injectCommonRFConfigurationExtractor(commonRFConfigurationExtractor);
  }

  @Override
  public void inject(DownlinkCarrierInfoExtractor downlinkCarrierInfoExtractor) {
    injectDownlinkCarrierInfoExtractor(downlinkCarrierInfoExtractor);
  }

  @Override
  public void inject(DownlinkRFConfigurationExtractor downlinkRFConfigurationExtractor) {
    injectDownlinkRFConfigurationExtractor(downlinkRFConfigurationExtractor);
  }

  @Override
  public void inject(LocationExtractor locationExtractor) {
    injectLocationExtractor(locationExtractor);
  }

  @Override
  public void inject(NetworkIdentityExtractor networkIdentityExtractor) {
    injectNetworkIdentityExtractor(networkIdentityExtractor);
  }

  @Override
  public void inject(UplinkRFConfigurationExtractor uplinkRFConfigurationExtractor) {
    injectUplinkRFConfigurationExtractor(uplinkRFConfigurationExtractor);
  }

  @Override
  public void inject(UplinkCarrierInfoExtractor uplinkCarrierInfoExtractor) {
    injectUplinkCarrierInfoExtractor(uplinkCarrierInfoExtractor);
  }

  @Override
  public void inject(SignalConditionExtractor signalConditionExtractor) {
    injectSignalConditionExtractor(signalConditionExtractor);
  }

  @Override
  public void inject(JobSchedulerManager jobSchedulerManager) {
    injectJobSchedulerManager(jobSchedulerManager);
  }

  @Override
  public void inject(SimStateReceiver simStateReceiver) {
    injectSimStateReceiver(simStateReceiver);
  }

  @Override
  public void inject(DeviceHelp deviceHelp) {
    injectDeviceHelp(deviceHelp);
  }

  @Override
  public void inject(DeviceHelpIssuesManager deviceHelpIssuesManager) {
    injectDeviceHelpIssuesManager(deviceHelpIssuesManager);
  }

  /**
   * DeviceHelpAbstractEvent is the declared type here. Any event held in a variable of this type
   * lands in this overload, so only what injectDeviceHelpAbstractEvent sets is filled in for it.
   */
  @Override
  public void inject(DeviceHelpAbstractEvent deviceHelpAbstractEvent) {
    injectDeviceHelpAbstractEvent(deviceHelpAbstractEvent);
  }

  @Override
  public void inject(DeviceHelpExecutorManager deviceHelpExecutorManager) {
    injectDeviceHelpExecutorManager(deviceHelpExecutorManager);
  }

  @Override
  public void inject(DeviceHelpFixMapper deviceHelpFixMapper) {
    injectDeviceHelpFixMapper(deviceHelpFixMapper);
  }

  @Override
  public void inject(DeviceHelpWifiExecutor deviceHelpWifiExecutor) {
    injectDeviceHelpWifiExecutor(deviceHelpWifiExecutor);
  }

  @Override
  public void inject(DeviceHelpAirplaneExecutor deviceHelpAirplaneExecutor) {
    injectDeviceHelpAirplaneExecutor(deviceHelpAirplaneExecutor);
  }

  @Override
  public void inject(DiagnosticSdkStateEvent diagnosticSdkStateEvent) {
    injectDiagnosticSdkStateEvent(diagnosticSdkStateEvent);
  }

  @Override
  public void inject(DiagnosticsJobService diagnosticsJobService) {
    injectDiagnosticsJobService(diagnosticsJobService);
  }

  @Override
  public void inject(DeviceHelpApnExecutor deviceHelpApnExecutor) {
    injectDeviceHelpApnExecutor(deviceHelpApnExecutor);
  }

  @Override
  public void inject(DeviceHelpMobileDataExecutor deviceHelpMobileDataExecutor) {
    injectDeviceHelpMobileDataExecutor(deviceHelpMobileDataExecutor);
  }

  @Override
  public void inject(DeviceHelpDataRoamingExecutor deviceHelpDataRoamingExecutor) {
    injectDeviceHelpDataRoamingExecutor(deviceHelpDataRoamingExecutor);
  }

  @Override
  public void inject(DeviceHelpClearCacheExecutor deviceHelpClearCacheExecutor) {
    injectDeviceHelpClearCacheExecutor(deviceHelpClearCacheExecutor);
  }

  @Override
  public void inject(BaseNetworkTrafficByAppReader baseNetworkTrafficByAppReader) {
    injectBaseNetworkTrafficByAppReader(baseNetworkTrafficByAppReader);
  }

  @Override
  public void inject(EchoLocateModule echoLocateModule) {
    injectEchoLocateModule(echoLocateModule);
  }

  @Override
  public void inject(UserDiagnosticProgressPublisher userDiagnosticProgressPublisher) {
    injectUserDiagnosticProgressPublisher(userDiagnosticProgressPublisher);
  }

  @Override
  public void inject(IssueAssistJobReportsService issueAssistJobReportsService) {
    injectIssueAssistJobReportsService(issueAssistJobReportsService);
  }

  @Override
  public void inject(TimeSetReceiver timeSetReceiver) {
    injectTimeSetReceiver(timeSetReceiver);
  }

  @Override
  public void inject(AppUpgradeReceiver appUpgradeReceiver) {
    injectAppUpgradeReceiver(appUpgradeReceiver);
  }

  @Override
  public void inject(DiagnosticJobIntentService diagnosticJobIntentService) {
    injectDiagnosticJobIntentService(diagnosticJobIntentService);
  }

  @Override
  public void inject(DiagnosticServiceHelper diagnosticServiceHelper) {
    injectDiagnosticServiceHelper(diagnosticServiceHelper);
  }

  @Override
  public void inject(JobIntentServiceLauncher jobIntentServiceLauncher) {
    injectJobIntentServiceLauncher(jobIntentServiceLauncher);
  }

  @Override
  public void inject(ShutdownReceiver shutdownReceiver) {
    injectShutdownReceiver(shutdownReceiver);
  }

  @Override
  public void inject(IssueAssistService issueAssistService) {
    injectIssueAssistService(issueAssistService);
  }

  @Override
  public void inject(BootListener bootListener) {
    injectBootListener(bootListener);
  }

  @Override
  public void inject(IQToggleJobIntentService iQToggleJobIntentService) {
    injectIQToggleJobIntentService(iQToggleJobIntentService);
  }

  @Override
  public void inject(MasterReceiver masterReceiver) {
    injectMasterReceiver(masterReceiver);
  }

  @Override
  public void inject(LocationConverter locationConverter) {
    injectLocationConverter(locationConverter);
  }

  @Override
  public void inject(DevLog devLog) {
    injectDevLog(devLog);
  }

  @Override
  public void inject(MediaSessionModule mediaSessionModule) {
    injectMediaSessionModule(mediaSessionModule);
  }

  @Override
  public void inject(MediaSessionTracker mediaSessionTracker) {
    injectMediaSessionTracker(mediaSessionTracker);
  }

  @Override
  public void inject(PlaybackInfoPersister playbackInfoPersister) {
    injectPlaybackInfoPersister(playbackInfoPersister);
  }

  @Override
  public void inject(ResolutionInfoPersister resolutionInfoPersister) {
    injectResolutionInfoPersister(resolutionInfoPersister);
  }

  @Override
  public void inject(CodecInfoPersister codecInfoPersister) {
    injectCodecInfoPersister(codecInfoPersister);
  }

  @Override
  public void inject(LogLevelReceiver logLevelReceiver) {
    injectLogLevelReceiver(logLevelReceiver);
  }

  /**
   * The overload is selected by the parameter type, EcholocateAppConfigurationReceiver, not by its
   * name. It forwards to the receiver's helper.
   */
  @Override
  public void inject(EcholocateAppConfigurationReceiver echoAppConfigurationReceiver) {
    injectEcholocateAppConfigurationReceiver(echoAppConfigurationReceiver);
  }

  /**
   * The overload is selected by the parameter type, EchoAppConfigurationProvider, not by its name.
   * It forwards to the provider's helper.
   */
  @Override
  public void inject(EchoAppConfigurationProvider echolocateAppConfigurationProvider) {
    injectEchoAppConfigurationProvider(echolocateAppConfigurationProvider);
  }

  @Override
  public void inject(DevicePowerCycleReportJobService devicePowerCycleReportJobService) {
    injectDevicePowerCycleReportJobService(devicePowerCycleReportJobService);
  }

  @Override
  public void inject(DatabaseFlushedReporter databaseFlushedReporter) {
    injectDatabaseFlushedReporter(databaseFlushedReporter);
  }

  /**
   * DBFlushModule is a different type from DatabaseFlushedModule at 523. This one receives
   * injection, while that one is a no-op.
   */
  @Override
  public void inject(DBFlushModule dbFlushModule) {
    injectDBFlushModule(dbFlushModule);
  }

  @Override
  public void inject(Nr5gLocationConverter nr5gLocationConverter) {
    injectNr5gLocationConverter(nr5gLocationConverter);
  }

  @Override
  public void inject(EchoLocateNr5gApplicationLauncher launcher) {
    injectEchoLocateNr5gApplicationLauncher(launcher);
  }

  @Override
  public void inject(AllApplicationsHandler allApplicationsHandler) {
    injectAllApplicationsHandler(allApplicationsHandler);
  }

  @Override
  public void inject(Nr5gLocationExtractor nr5gLocationExtractor) {
    injectNr5gLocationExtractor(nr5gLocationExtractor);
  }

  @Override
  public void inject(Nr5gTriggerExtractor nr5gTriggerExtractor) {
    injectNr5gTriggerExtractor(nr5gTriggerExtractor);
  }

  @Override
  public void inject(Nr5gNetworkIdentityConverter nr5gNetworkIdentityConverter) {
    injectNr5gNetworkIdentityConverter(nr5gNetworkIdentityConverter);
  }

  @Override
  public void inject(Nr5gNetworkIdentityExtractor nr5gNetworkIdentityExtractor) {
    injectNr5gNetworkIdentityExtractor(nr5gNetworkIdentityExtractor);
  }

  @Override
  public void inject(Nr5gNetworkTypeExtractor nr5gNetworkTypeExtractor) {
    injectNr5gNetworkTypeExtractor(nr5gNetworkTypeExtractor);
  }

  @Override
  public void inject(EnvironmentDataCollector environmentDataCollector) {
    injectEnvironmentDataCollector(environmentDataCollector);
  }

  /**
   * The fully qualified name is needed because the imported CellsMonitor is the one in
   * issueassist.base.telephony, a different class with the same simple name. The helper carries
   * the suffix 2 so the two do not clash. Replacing this with the simple name would bind the
   * overload to the other class.
   */
  @Override
  public void inject(com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor cellsMonitor) {
    injectCellsMonitor2(cellsMonitor);
  }

  @Override
  public void inject(ReportsConfigurationManager reportsConfigurationManager) {
    injectReportsConfigurationManager(reportsConfigurationManager);
  }

  @Override
  public void inject(LocationFreshnessReportGenerator locationFreshnessReportGenerator) {
    injectLocationFreshnessReportGenerator(locationFreshnessReportGenerator);
  }

  @Override
  public void inject(LocationFreshnessReportStorage locationFreshnessReportStorage) {
    injectLocationFreshnessReportStorage(locationFreshnessReportStorage);
  }

  @Override
  public void inject(LocationFreshnessServiceUser locationFreshnessServiceUser) {
    injectLocationFreshnessServiceUser(locationFreshnessServiceUser);
  }

  @Override
  public void inject(LocationFreshnessDataCollector locationFreshnessDataCollector) {
    injectLocationFreshnessDataCollector(locationFreshnessDataCollector);
  }

  // The following types need no member injection.

  @Override
  public void inject(DiagnosticsBus diagnosticsBus) {}

  /**
   * Calls to this overload and those below compile and return immediately, leaving the object
   * unchanged. Any fields such an object expects stay as it set them itself.
   */
  @Override
  public void inject(AlertTip alertTip) {}

  @Override
  public void inject(DiagnosticTestsSetFactory diagnosticTestsSetFactory) {}

  @Override
  public void inject(Collections2 collections2) {}

  @Override
  public void inject(LogcatListener logcatListener) {}

  @Override
  public void inject(TriggerApplicationManager triggerApplicationManager) {}

  @Override
  public void inject(ScreenStateListener screenStateListener) {}

  @Override
  public void inject(SettingsEditor settingsEditor) {}

  @Override
  public void inject(ComponentsFramework componentsFramework) {}

  @Override
  public void inject(IssueAssistReportGenerator issueAssistReportGenerator) {}

  @Override
  public void inject(DcfModuleStateChecker dcfModuleStateChecker) {}

  /**
   * DatabaseFlushedModule is a different type from DBFlushModule at 408 and from
   * DatabaseFlushedReporter at 403, both of which are injected. Only this type gets nothing.
   */
  @Override
  public void inject(DatabaseFlushedModule databaseFlushedModule) {}

  /**
   * An IssueAssistClientEvent held in a variable typed ClientEventBase comes here, not to the
   * overload at 529. Both overloads are currently empty, so the result is the same today. That
   * stops holding if either one starts injecting.
   */
  @Override
  public void inject(ClientEventBase clientEventBase) {}

  @Override
  public void inject(IssueAssistClientEvent issueAssistClientEvent) {}

  @Override
  public void inject(LegacyLocationProvider legacyLocationProvider) {}

  @Override
  public void inject(PlayServiceCurrentLocationProvider playServiceCurrentLocationProvider) {}

  @Override
  public void inject(PermissionUtil permissionUtil) {}

  @Override
  public void inject(AlarmManagerInstance alarmManagerInstance) {}

  @Override
  public void inject(SystemTimeProvider systemTimeProvider) {}

  @Override
  public void inject(DiagnosticAgreementBasedModule diagnosticAgreementBasedModule) {}

  @Override
  public void inject(HsReportDatabaseUtils hsReportDatabaseUtils) {}

  @Override
  public void inject(BatteryUsageComparator batteryUsageComparator) {}

  @Override
  public void inject(NetworkTrafficCalculator networkTrafficCalculator) {}

  @Override
  public void inject(NetworkTraficComparator networkTraficComparator) {}

  @Override
  public void inject(HsReportUtils hsReportUtils) {}

  @Override
  public void inject(EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {}

  @Override
  public void inject(WfcMetric wfcMetric) {}

  @Override
  public void inject(Environment environment) {}

  @Override
  public void inject(InitializationHandler initializationHandler) {}

  @Override
  public void inject(ScheduleCallBackParser scheduleCallBackParser) {}

  @Override
  public void inject(IssuesServiceUser issuesServiceUser) {}

  /**
   * Collects the single module the component needs. A builder is used once per component: each
   * build call creates a new, independent component around whatever module is set at that moment.
   */
  public static final class Builder {
    /**
     * This stays null until sdkModule is called. build refuses to proceed while it is still null.
     */
    private SdkModule sdkModule;

    /**
     * Calling build twice returns two separate components that share the same SdkModule instance.
     * Nothing here caches the first result.
     */
    public SdkComponent build() {
      // This throws IllegalStateException, naming SdkModule, when sdkModule was never called. A
      // missing module is reported at build time rather than later as a null dereference.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      // The constructor receives the module that has just been checked, so it never sees null.
      return new DaggerSdkComponent(sdkModule);
    }

    /**
     * Returns this so calls can be chained. A second call replaces the module set earlier, and the
     * last module set before build wins.
     */
    public Builder sdkModule(SdkModule module) {
      // A null module is rejected here with NullPointerException. The field therefore never holds
      // an explicit null, and a failure points at the caller that passed it.
      this.sdkModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Private, so only code inside DaggerSdkComponent can create a Builder.
     */
    private Builder() {}
  }
}
