package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.SimChangedHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.SimChangedHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.UpdateConfigHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.UpdateConfigHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.UploadReportsHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.UploadReportsHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.report.ReportUploader;
import com.valsaro.diagnostics.devicehealth.report.ReportUploader_MembersInjector;
import com.valsaro.diagnostics.devicehealth.report.ReportWriter;
import com.valsaro.diagnostics.devicehealth.report.ReportWriter_MembersInjector;
import com.valsaro.diagnostics.devicehealth.report.ServerReporter;
import com.valsaro.diagnostics.devicehealth.report.ServerReporter_MembersInjector;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.SignalStrengthUtils;
import com.valsaro.diagnostics.devicehealth.util.SignalStrengthUtils_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.SimManager;
import com.valsaro.diagnostics.devicehealth.util.SimManager_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.SignalConditionConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.SignalConditionConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkCarrierInfoConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkCarrierInfoConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkRfConfigurationConverter_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.TimeoutManager;
import com.valsaro.diagnostics.frameworks.datacollection.TimeoutManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.report.ReportLogger_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportSender;
import com.valsaro.diagnostics.frameworks.report.ReportSender_MembersInjector;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.service.StartService_MembersInjector;
import com.valsaro.diagnostics.frameworks.service.UploadReportsSender;
import com.valsaro.diagnostics.frameworks.service.UploadReportsSender_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.ExcludeAnnotationExclusionStrategy;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.AbstractBaseStack_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.SamsungImsStack;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SettingsExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SettingsExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SignalConditionExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SignalConditionExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkCarrierInfoExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkCarrierInfoExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkRFConfigurationExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.timeonscreen.ScreenOnOffStatusModule;
import com.valsaro.diagnostics.hourlysnapshot.timeonscreen.ScreenOnOffStatusModule_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient;
import com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage.trigger.ScreenStateTrigger;
import com.valsaro.diagnostics.issueassist.coverage.trigger.ScreenStateTrigger_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemCrashDetector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemCrashDetector_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemShutdownHandler;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemShutdownHandler_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemStartupHandler;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemStartupHandler_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.service.StoreIssueReportHandler;
import com.valsaro.diagnostics.issueassist.issues.service.StoreIssueReportHandler_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.model.ResolutionInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.model.ResolutionInfoPersister_MembersInjector;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger component that wires the SDK. The private inject methods fill the
 * injected members of individual diagnostics, receiver, service and storage classes.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Each provider field is read with get() at the moment an instance is injected, not when this
   * component is built. A type used by several classes reaches all of them through the same field,
   * so changing what a field yields changes every class that draws from it.
   */
  private Provider<ConnectionFactory> connectionFactoryProvider;

  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<EncryptionUtils> encryptionUtilsProvider;

  private Provider<FileUtils> fileUtilsProvider;

  private Provider<GsonUtils> gsonUtilsProvider;

  private Provider<IssueAssistHelper> issueAssistHelperProvider;

  private Provider<OptInStatus> optInStatusProvider;

  /**
   * This Context provider feeds more classes than any other field here: receivers, handlers,
   * services, the shared managers and the stack.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<SimStateReceiver> simStateReceiverProvider;

  private Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider;

  private Provider<StartService> startServiceProvider;

  private Provider<Utils> utilsProvider;

  /**
   * Every inject method sets members on the object passed in and returns that same object, never a
   * replacement, so the caller can inject and use it in one expression.
   */
  private ReportLogger injectReportLogger(ReportLogger instance) {
    ReportLogger_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  private ReportSender injectReportSender(ReportSender instance) {
    ReportSender_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ReportSender_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    ReportSender_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    // Device info comes from getDeviceInfo() at each injection, next to the three provider-backed
    // members.
    ReportSender_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    return instance;
  }

  private ReportStorage injectReportStorage(ReportStorage instance) {
    ReportStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ReportStorage_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  private ReportUploader injectReportUploader(ReportUploader instance) {
    // The device health feature comes from a getter, not a provider field, and is set first on the
    // uploader.
    ReportUploader_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    // ReportStorage arrives through getReportStorage() rather than a provider field, so whether
    // uploaders share one storage object is settled by that method.
    ReportUploader_MembersInjector.injectReportStorage(instance, getReportStorage());
    ReportUploader_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  private ReportWriter injectReportWriter(ReportWriter instance) {
    ReportWriter_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  private ReportsConfigurationManager injectReportsConfigurationManager(
      ReportsConfigurationManager instance) {
    ReportsConfigurationManager_MembersInjector.injectDiagnosticBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  private ResolutionInfoPersister injectResolutionInfoPersister(ResolutionInfoPersister instance) {
    ResolutionInfoPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  private SamsungImsStack injectSamsungImsStack(SamsungImsStack instance) {
    // The context member is set through AbstractBaseStack's injector rather than one named for
    // SamsungImsStack, so it belongs to the base stack type.
    AbstractBaseStack_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private ScreenOnOffStatusModule injectScreenOnOffStatusModule(
      ScreenOnOffStatusModule instance) {
    // Built with new rather than drawn from a provider, so each ScreenOnOffStatusModule gets its
    // own HsReportDatabaseUtils and shares it with no other object.
    ScreenOnOffStatusModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    ScreenOnOffStatusModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  private ScreenStateTrigger injectScreenStateTrigger(ScreenStateTrigger instance) {
    ScreenStateTrigger_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private ServerReporter injectServerReporter(ServerReporter instance) {
    ServerReporter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ServerReporter_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    // A new exclusion strategy is made for every ServerReporter, while the context, encryption and
    // location members come from shared provider fields.
    ServerReporter_MembersInjector.injectExcludeAnnotationExclusionStrategy(instance, new ExcludeAnnotationExclusionStrategy());
    ServerReporter_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    return instance;
  }

  private SettingsExtractor injectSettingsExtractor(SettingsExtractor instance) {
    // Each extractor gets a separate EchoLocateLteExtractorUtils from its own new call, so no
    // state held there passes between SettingsExtractor and the signal-condition or uplink
    // extractors.
    SettingsExtractor_MembersInjector.injectExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  private SharedLocationManager injectSharedLocationManager(SharedLocationManager instance) {
    SharedLocationManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    SharedLocationManager_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  private SharedTelephonyManager injectSharedTelephonyManager(SharedTelephonyManager instance) {
    SharedTelephonyManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    // The SimStateReceiver handed to the telephony manager comes from simStateReceiverProvider.
    // The receiver's own context member is set by injectSimStateReceiver.
    SharedTelephonyManager_MembersInjector.injectSimStateReceiver(instance, simStateReceiverProvider.get());
    return instance;
  }

  private ShutdownReceiver injectShutdownReceiver(ShutdownReceiver instance) {
    // The launcher is obtained through getJobIntentServiceLauncher(), as in TimeSetReceiver,
    // TimeZoneChangedReceiver and UploadReportsSender. Which launcher each one gets is decided by
    // that method.
    ShutdownReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    ShutdownReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ShutdownReceiver_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    ShutdownReceiver_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private SignalConditionConverter injectSignalConditionConverter(
      SignalConditionConverter instance) {
    // DataMetricsUtils is created per converter here and in the two uplink converters, so the
    // three converters never hold the same instance.
    SignalConditionConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  private SignalConditionExtractor injectSignalConditionExtractor(
      SignalConditionExtractor instance) {
    SignalConditionExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  private SignalStrengthClient injectSignalStrengthClient(SignalStrengthClient instance) {
    SignalStrengthClient_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private SignalStrengthListener injectSignalStrengthListener(SignalStrengthListener instance) {
    // SignalStrengthListener, SignalStrengthUtils, SimManager and SoftwareVersionUtil all read the
    // telephony manager from this one provider field.
    SignalStrengthListener_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  private SignalStrengthUtils injectSignalStrengthUtils(SignalStrengthUtils instance) {
    SignalStrengthUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  private SimChangedHandler injectSimChangedHandler(SimChangedHandler instance) {
    SimChangedHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private SimManager injectSimManager(SimManager instance) {
    // SimManager's member is named telephonyManager but receives the SharedTelephonyManager from
    // the same provider as the other telephony users.
    SimManager_MembersInjector.injectTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  private SimStateReceiver injectSimStateReceiver(SimStateReceiver instance) {
    SimStateReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private SoftwareVersionUtil injectSoftwareVersionUtil(SoftwareVersionUtil instance) {
    SoftwareVersionUtil_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    SoftwareVersionUtil_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    SoftwareVersionUtil_MembersInjector.injectSoftwareVersionPreferences(instance, softwareVersionPreferencesProvider.get());
    return instance;
  }

  private StartService injectStartService(StartService instance) {
    StartService_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private StoreIssueReportHandler injectStoreIssueReportHandler(
      StoreIssueReportHandler instance) {
    // The environment monitor is the only member set here and comes from getEnvironmentMonitor()
    // at injection time.
    StoreIssueReportHandler_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
    return instance;
  }

  private SystemCrashDetector injectSystemCrashDetector(SystemCrashDetector instance) {
    SystemCrashDetector_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    SystemCrashDetector_MembersInjector.injectPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private SystemShutdownHandler injectSystemShutdownHandler(SystemShutdownHandler instance) {
    // The shutdown and startup handlers both take their crash detector from
    // getSystemCrashDetector(). Whether they see the same detector depends on that method, not on
    // this injection.
    SystemShutdownHandler_MembersInjector.injectCrashDetector(instance, getSystemCrashDetector());
    return instance;
  }

  private SystemStartupHandler injectSystemStartupHandler(SystemStartupHandler instance) {
    SystemStartupHandler_MembersInjector.injectCrashDetector(instance, getSystemCrashDetector());
    return instance;
  }

  private TestGroups injectTestGroups(TestGroups instance) {
    TestGroups_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    return instance;
  }

  private TimeSetReceiver injectTimeSetReceiver(TimeSetReceiver instance) {
    TimeSetReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    // The intent factory is fetched through getIntentFactory(), the same source used for
    // TimeZoneChangedReceiver.
    TimeSetReceiver_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    TimeSetReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    TimeSetReceiver_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    TimeSetReceiver_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private TimeZoneChangedReceiver injectTimeZoneChangedReceiver(
      TimeZoneChangedReceiver instance) {
    TimeZoneChangedReceiver_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    // StartService comes from startServiceProvider. Its own context member is set by
    // injectStartService.
    TimeZoneChangedReceiver_MembersInjector.injectStartService(instance, startServiceProvider.get());
    TimeZoneChangedReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    return instance;
  }

  private TimeoutManager injectTimeoutManager(TimeoutManager instance) {
    TimeoutManager_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private UpdateConfigHandler injectUpdateConfigHandler(UpdateConfigHandler instance) {
    UpdateConfigHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private UplinkCarrierInfoConverter injectUplinkCarrierInfoConverter(
      UplinkCarrierInfoConverter instance) {
    UplinkCarrierInfoConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  private UplinkCarrierInfoExtractor injectUplinkCarrierInfoExtractor(
      UplinkCarrierInfoExtractor instance) {
    UplinkCarrierInfoExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  private UplinkRFConfigurationExtractor injectUplinkRFConfigurationExtractor(
      UplinkRFConfigurationExtractor instance) {
    UplinkRFConfigurationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  private UplinkRfConfigurationConverter injectUplinkRfConfigurationConverter(
      UplinkRfConfigurationConverter instance) {
    UplinkRfConfigurationConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  private UploadReportsHandler injectUploadReportsHandler(UploadReportsHandler instance) {
    // The uploader is obtained via getReportUploader() and set before the context. It carries the
    // device health feature, report storage and encryption members set in injectReportUploader.
    UploadReportsHandler_MembersInjector.injectReportsUploader(instance, getReportUploader());
    UploadReportsHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private UploadReportsSender injectUploadReportsSender(UploadReportsSender instance) {
    UploadReportsSender_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    return instance;
  }
}
