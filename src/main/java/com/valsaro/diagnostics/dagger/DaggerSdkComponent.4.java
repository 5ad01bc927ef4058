package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateGetPersonalCellSpotCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateGetPersonalCellSpotCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOffCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOffCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOnCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOnCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.handler.CustomerCareCallHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.CustomerCareCallHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.CommonRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.CommonRfConfigurationConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;
import com.valsaro.diagnostics.echolocate.scan.intenthandlers.CellInfoHandler;
import com.valsaro.diagnostics.echolocate.scan.intenthandlers.CellInfoHandler_MembersInjector;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.manager.BaseConfigurationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.manager.ConfigurationManager;
import com.valsaro.diagnostics.frameworks.common.config.manager.ConfigurationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage_MembersInjector;
import com.valsaro.diagnostics.frameworks.data.DataBindingUtils;
import com.valsaro.diagnostics.frameworks.data.DataBindingUtils_MembersInjector;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.CustomerInfo;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.CustomerInfo_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.ConversationObserver;
import com.valsaro.diagnostics.frameworks.datacollection.ConversationObserver_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallLogModule;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallLogModule_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.CellularData;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.CellularData_MembersInjector;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithTimezone;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.CommonRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.CommonRFConfigurationExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.extractors.CellInfoExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.extractors.CellInfoExtractor_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.CoreServices_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor_MembersInjector;
import com.valsaro.diagnostics.issueassist.call.CallStateTracker;
import com.valsaro.diagnostics.issueassist.call.CallStateTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser;
import com.valsaro.diagnostics.issueassist.coverage.CoverageReportGenerator;
import com.valsaro.diagnostics.issueassist.coverage.CoverageReportGenerator_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage.service.CoverageServiceUser;
import com.valsaro.diagnostics.issueassist.coverage.service.CoverageServiceUser_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage.storage.CoverageReportStorage;
import com.valsaro.diagnostics.issueassist.coverage.storage.CoverageReportStorage_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.CrashDetectionServiceUser;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.CrashDetectionServiceUser_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.model.CodecInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.model.CodecInfoPersister_MembersInjector;

import javax.inject.Provider;

/**
 * Sets dependencies into objects that already exist. Every inject method writes fields on the
 * instance it is given and returns that same instance, so a caller can construct an object and
 * inject it in one expression. Dependencies are fetched through Provider.get() at the moment of
 * injection, not when this component is built. Whether two injected objects share one dependency
 * is decided by the provider behind each field.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Each provider field backs one dependency type and is read by several inject methods, so
   * whatever a field yields reaches every class that takes that type.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<Utils> utilsProvider;

  private Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private Provider<ConnectionFactory> connectionFactoryProvider;

  private Provider<CorePreferences> corePreferencesProvider;

  private Provider<StartService> startServiceProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  private Provider<Collections2> collections2Provider;

  private Provider<SignalStrengthListener> signalStrengthListenerProvider;

  private Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private Provider<NetworkUtils> networkUtilsProvider;

  private Provider<GsonUtils> gsonUtilsProvider;

  private Provider<OptInStatus> optInStatusProvider;

  private Provider<EncryptionUtils> encryptionUtilsProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<ScheduleCallBackParser> scheduleCallBackParserProvider;

  private Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private Provider<DisposableManager> disposableManagerProvider;

  /**
   * Fields are set one at a time in the listed order. If a provider or getter throws partway, the
   * instance keeps the fields set before it and lacks the rest, leaving it partly injected.
   * CommonNetworkUtils comes from a getter of this component, not from a provider field.
   */
  private CallInfoUtils injectCallInfoUtils(CallInfoUtils instance) {
    CallInfoUtils_MembersInjector.injectSignalStrengthListener(instance, signalStrengthListenerProvider.get());
    CallInfoUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CallInfoUtils_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CallInfoUtils_MembersInjector.injectCommonNetworkUtils(instance, getCommonNetworkUtils());
    CallInfoUtils_MembersInjector.injectCollections2(instance, collections2Provider.get());
    CallInfoUtils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private CallLogModule injectCallLogModule(CallLogModule instance) {
    CallLogModule_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    CallLogModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * Seven of these values come from provider fields and six from getter methods of this component.
   * The tracker keeps whatever each one returns at the time of this call, so injecting a second
   * tracker resolves every dependency again.
   */
  private CallStateTracker injectCallStateTracker(CallStateTracker instance) {
    CallStateTracker_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CallStateTracker_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    CallStateTracker_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    CallStateTracker_MembersInjector.injectStartService(instance, startServiceProvider.get());
    CallStateTracker_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    CallStateTracker_MembersInjector.injectVoiceCallReportStorage(instance, getVoiceCallReportStorage());
    CallStateTracker_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
    CallStateTracker_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CallStateTracker_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
    CallStateTracker_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    CallStateTracker_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    CallStateTracker_MembersInjector.injectWiFiCallingManufacturerHandlerChooser(instance, getWiFiCallingManufacturerHandlerChooser());
    CallStateTracker_MembersInjector.injectScheduleCallBackParser(instance, scheduleCallBackParserProvider.get());
    return instance;
  }

  private CallSuccessRateGetPersonalCellSpotCondition injectCallSuccessRateGetPersonalCellSpotCondition(
      CallSuccessRateGetPersonalCellSpotCondition instance) {
    CallSuccessRateGetPersonalCellSpotCondition_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    return instance;
  }

  /**
   * Both the Wi-Fi-calling-off and the Wi-Fi-calling-on conditions take their handler from
   * getWfcMetricEventHandler(). The two conditions hold the same handler only if that getter hands
   * out a shared object.
   */
  private CallSuccessRateWifiCallingOffCondition injectCallSuccessRateWifiCallingOffCondition(
      CallSuccessRateWifiCallingOffCondition instance) {
    CallSuccessRateWifiCallingOffCondition_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
    return instance;
  }

  private CallSuccessRateWifiCallingOnCondition injectCallSuccessRateWifiCallingOnCondition(
      CallSuccessRateWifiCallingOnCondition instance) {
    CallSuccessRateWifiCallingOnCondition_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
    return instance;
  }

  private CellInfoExtractor injectCellInfoExtractor(CellInfoExtractor instance) {
    // A new formatter is built for every extractor injected, so no formatter state is shared
    // between extractors.
    CellInfoExtractor_MembersInjector.injectTMobileDateFormatWithTimezone(instance, new TMobileDateFormatWithTimezone());
    return instance;
  }

  private CellInfoHandler injectCellInfoHandler(CellInfoHandler instance) {
    // Fields declared by the base intent-handler class are set first, then the two that
    // CellInfoHandler adds. getEchoLocateUtils() is called once for the base injector and once for
    // the subclass injector. The base field and the subclass field point at one object only when
    // that getter returns a shared instance.
    EchoLocateIntentHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    EchoLocateIntentHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    CellInfoHandler_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CellInfoHandler_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    return instance;
  }

  private CellsMonitor injectCellsMonitor(CellsMonitor instance) {
    CellsMonitor_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    CellsMonitor_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Two classes named CellsMonitor exist, one in issueassist.base.telephony and one in
   * issueassist.coverage3. The imported name refers to the first, so this one is written fully
   * qualified and its inject method has its own name. Both receive the same context and telephony
   * dependencies.
   */
  private com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor injectCellsMonitor2(
      com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor instance) {
    com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  private CellularData injectCellularData(CellularData instance) {
    CellularData_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CellularData_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    return instance;
  }

  private CodecInfoPersister injectCodecInfoPersister(CodecInfoPersister instance) {
    CodecInfoPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  private CommonNetworkUtils injectCommonNetworkUtils(CommonNetworkUtils instance) {
    CommonNetworkUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    // Each CommonNetworkUtils gets its own new SystemClockPeriod rather than a shared one.
    CommonNetworkUtils_MembersInjector.injectSystemClockPeriod(instance, new SystemClockPeriod());
    return instance;
  }

  private CommonRFConfigurationExtractor injectCommonRFConfigurationExtractor(
      CommonRFConfigurationExtractor instance) {
    // A new EchoLocateLteExtractorUtils is created per injected extractor.
    CommonRFConfigurationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  private CommonRfConfigurationConverter injectCommonRfConfigurationConverter(
      CommonRfConfigurationConverter instance) {
    // A new DataMetricsUtils is created per injected converter.
    CommonRfConfigurationConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Fields from the base configuration manager are filled before the one ConfigurationManager
   * declares itself, so the ConnectionFactory is the last field set. Its preferences field takes
   * the DiagnosticPreferences instance.
   */
  private ConfigurationManager injectConfigurationManager(ConfigurationManager instance) {
    BaseConfigurationManager_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseConfigurationManager_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    BaseConfigurationManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseConfigurationManager_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    BaseConfigurationManager_MembersInjector.injectPreferences(instance, diagnosticPreferencesProvider.get());
    BaseConfigurationManager_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    BaseConfigurationManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    ConfigurationManager_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    return instance;
  }

  private ConfigurationStorage injectConfigurationStorage(ConfigurationStorage instance) {
    ConfigurationStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ConfigurationStorage_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  private ConversationObserver injectConversationObserver(ConversationObserver instance) {
    ConversationObserver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private CoreServices injectCoreServices(CoreServices instance) {
    CoreServices_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    // The coverage storage field receives the coverage3 storage from getCoverageReportStorage3(),
    // not the CoverageReportStorage type that injectCoverageReportStorage fills.
    CoreServices_MembersInjector.injectCoverageReportStorage(instance, getCoverageReportStorage3());
    CoreServices_MembersInjector.injectLocationFreshnessReportStorage(instance, getLocationFreshnessReportStorage());
    CoreServices_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
    CoreServices_MembersInjector.injectEnvironmentDataCollector(instance, getEnvironmentDataCollector());
    CoreServices_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    return instance;
  }

  private CoverageReportGenerator injectCoverageReportGenerator(CoverageReportGenerator instance) {
    CoverageReportGenerator_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
    CoverageReportGenerator_MembersInjector.injectEnvironmentDataCollector(instance, getEnvironmentDataCollector());
    CoverageReportGenerator_MembersInjector.injectIssueAssistFeature(instance, getIssueAssistFeature());
    return instance;
  }

  private CoverageReportStorage injectCoverageReportStorage(CoverageReportStorage instance) {
    CoverageReportStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private CoverageReportStorage3 injectCoverageReportStorage3(CoverageReportStorage3 instance) {
    CoverageReportStorage3_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    CoverageReportStorage3_MembersInjector.injectLocationManager(instance, sharedLocationManagerProvider.get());
    return instance;
  }

  private CoverageServiceUser injectCoverageServiceUser(CoverageServiceUser instance) {
    CoverageServiceUser_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private CrashDetectionServiceUser injectCrashDetectionServiceUser(CrashDetectionServiceUser instance) {
    CrashDetectionServiceUser_MembersInjector.injectSystemShutdownHandler(instance, getSystemShutdownHandler());
    CrashDetectionServiceUser_MembersInjector.injectSystemStartupHandler(instance, getSystemStartupHandler());
    return instance;
  }

  /**
   * Unlike the other classes here that take preferences, this handler is given CorePreferences
   * rather than DiagnosticPreferences.
   */
  private CustomerCareCallHandler injectCustomerCareCallHandler(CustomerCareCallHandler instance) {
    CustomerCareCallHandler_MembersInjector.injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
    CustomerCareCallHandler_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    CustomerCareCallHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    CustomerCareCallHandler_MembersInjector.injectPreferences(instance, corePreferencesProvider.get());
    CustomerCareCallHandler_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    CustomerCareCallHandler_MembersInjector.injectStartService(instance, startServiceProvider.get());
    return instance;
  }

  private CustomerInfo injectCustomerInfo(CustomerInfo instance) {
    CustomerInfo_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  private DBFlushModule injectDBFlushModule(DBFlushModule instance) {
    DBFlushModule_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DBFlushModule_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  private DataBindingUtils injectDataBindingUtils(DataBindingUtils instance) {
    DataBindingUtils_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    DataBindingUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }
}
