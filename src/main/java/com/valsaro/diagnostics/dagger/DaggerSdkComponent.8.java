package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.LocationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.LocationConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatHelper;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatReader;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatReader_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener;
import com.valsaro.diagnostics.frameworks.common.service.IntentProcessorFactory;
import com.valsaro.diagnostics.frameworks.common.service.IntentProcessorFactory_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.CellularData_MembersInjector;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportSender_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.scheduling.IntervalConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.scheduling.IntervalConfiguration_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.log.LogLevelReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.log.LogLevelReceiver_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageData;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageData_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageFailureModule;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageFailureModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.LocationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.LocationExtractor_MembersInjector;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleJobIntentService;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleJobIntentService_MembersInjector;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.commons.MediaEnvironmentPersister;
import com.valsaro.diagnostics.issueassist.base.commons.MediaEnvironmentPersister_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.service.InitializationHandler;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistService;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistService_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.IssueReportGenerator;
import com.valsaro.diagnostics.issueassist.issues.IssueReportGenerator_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.IssueTracker;
import com.valsaro.diagnostics.issueassist.issues.IssueTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage_MembersInjector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessDataCollector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessDataCollector_MembersInjector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessReportGenerator;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessReportGenerator_MembersInjector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessServiceUser;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessServiceUser_MembersInjector;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.MediaSessionTracker;
import com.valsaro.diagnostics.issueassist.mediasession.MediaSessionTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.module.MediaSessionModule;
import com.valsaro.diagnostics.issueassist.mediasession.module.MediaSessionModule_MembersInjector;
import com.valsaro.diagnostics.issueassist.report.IssueAssistJobReportsService;
import com.valsaro.diagnostics.issueassist.report.IssueAssistJobReportsService_MembersInjector;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportBuilder;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportBuilder_MembersInjector;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportSender;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportSender_MembersInjector;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import javax.inject.Provider;

/**
 * Field injector for the SDK's objects. Every inject method receives an instance someone else
 * constructed, writes its dependencies through the matching *_MembersInjector calls in the order
 * listed, and returns that same instance so the caller can use the result directly. If a provider
 * or getter throws partway, the fields written before it stay set and the rest keep their prior
 * values.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Every provider field must be assigned before any inject method reads it. A null field makes
   * its get() call throw NullPointerException. Whether get() hands back one shared object or a new
   * one each time depends on how that provider was built, not on these methods.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<FileUtils> fileUtilsProvider;

  private Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  private Provider<EncryptionUtils> encryptionUtilsProvider;

  private Provider<GsonUtils> gsonUtilsProvider;

  private Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<ConnectionFactory> connectionFactoryProvider;

  private Provider<Utils> utilsProvider;

  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  private Provider<DataSyncManager> dataSyncManagerProvider;

  private Provider<JobIDUtil> jobIDUtilProvider;

  private Provider<OptInStatus> optInStatusProvider;

  private Provider<IssueAssistHelper> issueAssistHelperProvider;

  private Provider<NetworkUtils> networkUtilsProvider;

  private Provider<DevLog> devLogProvider;

  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  /**
   * The sender comes from getIQToggleReportSender() when this runs, so each service instance is
   * injected with whatever that method returns at that moment.
   */
  private IQToggleJobIntentService injectIQToggleJobIntentService(
      IQToggleJobIntentService instance) {
    IQToggleJobIntentService_MembersInjector.injectIqToggleReportSender(
        instance, getIQToggleReportSender());
    return instance;
  }

  /**
   * getDeviceInfo() is called on every injection rather than read from a provider field, so each
   * sender gets its own call's result.
   */
  private IQToggleReportSender injectIQToggleReportSender(IQToggleReportSender instance) {
    IQToggleReportSender_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    IQToggleReportSender_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IQToggleReportSender_MembersInjector.injectConnectionFactory(
        instance, connectionFactoryProvider.get());
    IQToggleReportSender_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    return instance;
  }

  private InitializeHandler injectInitializeHandler(InitializeHandler instance) {
    InitializeHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private InstalledApplicationStorage injectInstalledApplicationStorage(
      InstalledApplicationStorage instance) {
    InstalledApplicationStorage_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private IntentFactory injectIntentFactory(IntentFactory instance) {
    IntentFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * The handler comes from getInitializeHandler() and not from injectInitializeHandler. The two
   * are linked only if that getter routes through it.
   */
  private IntentProcessorFactory injectIntentProcessorFactory(IntentProcessorFactory instance) {
    IntentProcessorFactory_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IntentProcessorFactory_MembersInjector.injectInitializeHandler(
        instance, getInitializeHandler());
    return instance;
  }

  private IntervalConfiguration injectIntervalConfiguration(IntervalConfiguration instance) {
    IntervalConfiguration_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private IssueAssistFeature injectIssueAssistFeature(IssueAssistFeature instance) {
    IssueAssistFeature_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    IssueAssistFeature_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * A new InitializationHandler is constructed on every call, so no two helpers ever share one
   * from this path. The remaining collaborators come from providers or getters.
   */
  private IssueAssistHelper injectIssueAssistHelper(IssueAssistHelper instance) {
    IssueAssistHelper_MembersInjector.injectInitializationHandler(
        instance, new InitializationHandler());
    IssueAssistHelper_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IssueAssistHelper_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    IssueAssistHelper_MembersInjector.injectJobIntentServiceLauncher(
        instance, getJobIntentServiceLauncher());
    IssueAssistHelper_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    IssueAssistHelper_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private IssueAssistJobReportsService injectIssueAssistJobReportsService(
      IssueAssistJobReportsService instance) {
    IssueAssistJobReportsService_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    IssueAssistJobReportsService_MembersInjector.injectDataSyncManager(
        instance, dataSyncManagerProvider.get());
    return instance;
  }

  private IssueAssistReportBuilder injectIssueAssistReportBuilder(
      IssueAssistReportBuilder instance) {
    IssueAssistReportBuilder_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IssueAssistReportBuilder_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    IssueAssistReportBuilder_MembersInjector.injectSoftwareVersionUtil(
        instance, softwareVersionUtilProvider.get());
    IssueAssistReportBuilder_MembersInjector.injectReportsConfigurationManager(
        instance, reportsConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * The ReportSender_MembersInjector calls fill the fields declared on the ReportSender level and
   * come first. JSR-330 requires supertype members to be injected before subtype members.
   */
  private IssueAssistReportSender injectIssueAssistReportSender(IssueAssistReportSender instance) {
    ReportSender_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    ReportSender_MembersInjector.injectConnectionFactory(
        instance, connectionFactoryProvider.get());
    ReportSender_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    ReportSender_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    // The subclass level takes its own context, opt-in status, telephony manager and Gson helper.
    // Context and opt-in status are written again here because each level holds separate fields,
    // and dropping either call leaves that level's field unset.
    IssueAssistReportSender_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IssueAssistReportSender_MembersInjector.injectOptInStatus(
        instance, optInStatusProvider.get());
    IssueAssistReportSender_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    IssueAssistReportSender_MembersInjector.injectGsonUtils(
        instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * The helper is taken from issueAssistHelperProvider, not built by injectIssueAssistHelper in
   * this method. Which helper object arrives depends on that provider.
   */
  private IssueAssistService injectIssueAssistService(IssueAssistService instance) {
    IssueAssistService_MembersInjector.injectIssueAssistHelper(
        instance, issueAssistHelperProvider.get());
    IssueAssistService_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  private IssueReportGenerator injectIssueReportGenerator(IssueReportGenerator instance) {
    IssueReportGenerator_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Storage gets both EncryptionUtils and GsonUtils. All four fields are written before the
   * instance is returned.
   */
  private IssueReportStorage injectIssueReportStorage(IssueReportStorage instance) {
    IssueReportStorage_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IssueReportStorage_MembersInjector.injectEncryptionUtils(
        instance, encryptionUtilsProvider.get());
    IssueReportStorage_MembersInjector.injectReportsConfigurationManager(
        instance, reportsConfigurationManagerProvider.get());

    IssueReportStorage_MembersInjector.injectGsonUtils(
          instance, gsonUtilsProvider.get());

    return instance;
  }

  /**
   * The tracker and the service both read the helper from the same provider field, so changing
   * that binding changes what both of them see.
   */
  private IssueTracker injectIssueTracker(IssueTracker instance) {
    IssueTracker_MembersInjector.injectJobIntentServiceLauncher(
        instance, getJobIntentServiceLauncher());
    IssueTracker_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    IssueTracker_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * JobIntentServiceLauncher and JobSchedulerManager read the same jobIDUtilProvider. Replacing
   * that binding affects both ways of starting jobs.
   */
  private JobIntentServiceLauncher injectJobIntentServiceLauncher(
      JobIntentServiceLauncher instance) {
    JobIntentServiceLauncher_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    JobIntentServiceLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private JobSchedulerManager injectJobSchedulerManager(JobSchedulerManager instance) {
    JobSchedulerManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    JobSchedulerManager_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * LocationConverter and LocationUpdateHandler both take their utility object from
   * getEchoLocateUtils().
   */
  private LocationConverter injectLocationConverter(LocationConverter instance) {
    LocationConverter_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    return instance;
  }

  /**
   * A new EchoLocateLteExtractorUtils is made on every call, so each extractor holds its own copy.
   */
  private LocationExtractor injectLocationExtractor(LocationExtractor instance) {
    LocationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(
        instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  private LocationFreshnessDataCollector injectLocationFreshnessDataCollector(
      LocationFreshnessDataCollector instance) {
    LocationFreshnessDataCollector_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    LocationFreshnessDataCollector_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    return instance;
  }

  private LocationFreshnessReportGenerator injectLocationFreshnessReportGenerator(
      LocationFreshnessReportGenerator instance) {
    // All three collaborators come from getters called at injection time, in the listed order.
    LocationFreshnessReportGenerator_MembersInjector.injectEnvironmentMonitor(
        instance, getEnvironmentMonitor());
    LocationFreshnessReportGenerator_MembersInjector.injectEnvironmentDataCollector(
        instance, getEnvironmentDataCollector());
    LocationFreshnessReportGenerator_MembersInjector.injectIssueAssistFeature(
        instance, getIssueAssistFeature());
    return instance;
  }

  private LocationFreshnessReportStorage injectLocationFreshnessReportStorage(
      LocationFreshnessReportStorage instance) {
    LocationFreshnessReportStorage_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  private LocationFreshnessServiceUser injectLocationFreshnessServiceUser(
      LocationFreshnessServiceUser instance) {
    LocationFreshnessServiceUser_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    return instance;
  }

  private LocationUpdateHandler injectLocationUpdateHandler(LocationUpdateHandler instance) {
    LocationUpdateHandler_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    return instance;
  }

  private LogLevelReceiver injectLogLevelReceiver(LogLevelReceiver instance) {
    LogLevelReceiver_MembersInjector.injectDevLog(instance, devLogProvider.get());
    LogLevelReceiver_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * FileUtils comes from a provider, but LogcatHelper is constructed fresh here, so every reader
   * gets a distinct helper.
   */
  private LogcatReader injectLogcatReader(LogcatReader instance) {
    LogcatReader_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    LogcatReader_MembersInjector.injectLogcatHelper(instance, new LogcatHelper());
    return instance;
  }

  /**
   * The receiver gets one delegate per broadcast kind. Only ScreenStateListener is constructed in
   * place, so each MasterReceiver has its own. The others come from getters.
   */
  private MasterReceiver injectMasterReceiver(MasterReceiver instance) {
    MasterReceiver_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    MasterReceiver_MembersInjector.injectOemIntentReceiver(
        instance, getOemIntentReceiver());
    MasterReceiver_MembersInjector.injectPackageChangedReceiver(
        instance, getPackageChangedReceiver());
    MasterReceiver_MembersInjector.injectScreenStateListener(
        instance, new ScreenStateListener());
    MasterReceiver_MembersInjector.injectShutdownReceiver(instance, getShutdownReceiver());
    MasterReceiver_MembersInjector.injectTimeSetReceiver(instance, getTimeSetReceiver());
    MasterReceiver_MembersInjector.injectTimeZoneChangedReceiver(
        instance, getTimeZoneChangedReceiver());
    MasterReceiver_MembersInjector.injectBluetoothListener(instance, getBluetoothListener());
    return instance;
  }

  private MediaEnvironmentPersister injectMediaEnvironmentPersister(
      MediaEnvironmentPersister instance) {
    MediaEnvironmentPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  private MediaSessionModule injectMediaSessionModule(MediaSessionModule instance) {
    MediaSessionModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    MediaSessionModule_MembersInjector.injectDiagnosticBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  private MediaSessionTracker injectMediaSessionTracker(MediaSessionTracker instance) {
    MediaSessionTracker_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * The CellularData_MembersInjector calls set the fields MessageData inherits. Per JSR-330 they
   * must run before MessageData's own injector.
   */
  private MessageData injectMessageData(MessageData instance) {
    CellularData_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CellularData_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    // Only the encryption helper belongs to the MessageData level itself.
    MessageData_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  /**
   * Both handlers come from getters called once per injection.
   */
  private MessageFailureModule injectMessageFailureModule(MessageFailureModule instance) {
    MessageFailureModule_MembersInjector.injectWfcMetricEventHandler(
        instance, getWfcMetricEventHandler());
    MessageFailureModule_MembersInjector.injectWiFiCallingManufacturerHandlerChooser(
        instance, getWiFiCallingManufacturerHandlerChooser());
    return instance;
  }
}
