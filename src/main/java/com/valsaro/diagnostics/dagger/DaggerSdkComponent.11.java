package com.valsaro.diagnostics.dagger;

import android.content.Context;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.AnalyticsSdkWrapper;
import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehealth.DeviceHealth;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticProgressListenerWrapper;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticService;
import com.valsaro.diagnostics.devicehealth.diagnostic.Diagnostics;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsFactory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsRepository;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.diagnostic.UserDiagnosticProgressPublisher;
import com.valsaro.diagnostics.devicehealth.diagnostic.UserDiagnosticProgressPublisher_MembersInjector;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.handler.AppTrackerHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.CustomerCareCallHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticSystemStartupHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticTimeSetHandler;
import com.valsaro.diagnostics.devicehealth.report.ReportUploader;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.BluetoothTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTestUtils;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTestUtils_MembersInjector;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.SignalStrengthUtils;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateWifiScanLauncher;
import com.valsaro.diagnostics.frameworks.common.config.GetConfigurationOperation;
import com.valsaro.diagnostics.frameworks.common.config.manager.BaseConfigurationManager;
import com.valsaro.diagnostics.frameworks.common.config.manager.ConfigurationManager;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.data.DataBindingUtils;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;
import com.valsaro.diagnostics.frameworks.datacollection.TimeoutManager;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallLogModule;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.report.ReportSender;
import com.valsaro.diagnostics.frameworks.service.UploadReportsSender;
import com.valsaro.diagnostics.frameworks.service.UploadReportsService;
import com.valsaro.diagnostics.frameworks.service.UploadReportsService_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.NetworkStateUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.scheduling.IntervalConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WifiCallingHandlerFactory;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WifiCallingHandlerFactory_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppLifecycleModule;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatteryModule;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageByAppModule;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.BluetoothDefaultModule;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerModule;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiSessionModel;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiSessionModel_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiUsageModule;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiUsageModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportBuilder;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportSender;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors.VoiceCallAppTriggeredExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors.VoiceCallAppTriggeredExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetric;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler_MembersInjector;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient;
import com.valsaro.diagnostics.issueassist.call.storage.VoiceCallReportStorage;
import com.valsaro.diagnostics.issueassist.call.storage.VoiceCallReportStorage_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage.storage.CoverageReportStorage;
import com.valsaro.diagnostics.issueassist.coverage.trigger.ScreenStateTrigger;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemCrashDetector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemShutdownHandler;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemStartupHandler;
import com.valsaro.diagnostics.issueassist.oem.service.OemIntentHandler;

import javax.inject.Provider;

/**
 * Dependency graph for the SDK. Callers either read shared objects through the accessor methods or
 * pass an existing object to one of the inject overloads, which fills its fields in place. Every
 * value is taken from a provider or built at the moment it is requested, so nothing is resolved
 * while the component is being built.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Provider fields are assigned once, in initialize, and are read by the inject helpers and
   * accessors. They must be set before any other method runs.
   */
  private Provider<com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences>
  diagnosticPreferencesProvider;

  private Provider<EncryptionUtils> encryptionUtilsProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  private Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private Provider<TestGroups> testGroupsProvider;

  /**
   * The constructor is private, so instances exist only when this class creates them. Running
   * initialize here means no provider field is ever read while still null.
   */
  private DaggerSdkComponent(SdkModule sdkModuleParam) {
    initialize(sdkModuleParam);
  }

  /**
   * Fills an existing service and returns the same object. Each call asks the providers again
   * rather than reusing values from an earlier injection.
   */
  private UploadReportsService injectUploadReportsService(UploadReportsService instance) {
    UploadReportsService_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    UploadReportsService_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    // The network utilities and sender come from this component's own factory methods, not from
    // provider fields. They are obtained at each injection.
    UploadReportsService_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    UploadReportsService_MembersInjector.injectUploadReportsSender(
        instance, getUploadReportsSender());
    return instance;
  }

  /**
   * Injects the context, diagnostics manager and test groups into a publisher that was created
   * elsewhere. The object passed in is the one returned.
   */
  private UserDiagnosticProgressPublisher injectUserDiagnosticProgressPublisher(
      UserDiagnosticProgressPublisher instance) {
    UserDiagnosticProgressPublisher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    UserDiagnosticProgressPublisher_MembersInjector.injectDiagnosticsManager(
        instance, diagnosticsManagerProvider.get());
    UserDiagnosticProgressPublisher_MembersInjector.injectTestGroups(
        instance, testGroupsProvider.get());
    return instance;
  }

  private Utils injectUtils(Utils instance) {
    Utils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    // The package manager cache comes from a factory method on this component, not from a provider
    // field.
    Utils_MembersInjector.injectPackageManagerCache(instance, getPackageManagerCache());
    return instance;
  }

  private VoiceCallAppTriggeredExtractor injectVoiceCallAppTriggeredExtractor(
      VoiceCallAppTriggeredExtractor instance) {
    // A new HsReportUtils is constructed for every extractor injected, so extractors never share
    // one through this path.
    VoiceCallAppTriggeredExtractor_MembersInjector.injectHsReportUtils(
        instance, new HsReportUtils());
    return instance;
  }

  /**
   * The storage gets the same encryption provider used for the wifi session model. Both depend on
   * what that provider returns.
   */
  private VoiceCallReportStorage injectVoiceCallReportStorage(VoiceCallReportStorage instance) {
    VoiceCallReportStorage_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    VoiceCallReportStorage_MembersInjector.injectEncryptionUtils(
        instance, encryptionUtilsProvider.get());
    return instance;
  }

  private WfcMetricEventHandler injectWfcMetricEventHandler(WfcMetricEventHandler instance) {
    // Each handler receives its own new WfcMetric. Metric state does not carry across handlers
    // injected here.
    WfcMetricEventHandler_MembersInjector.injectWfcMetric(instance, new WfcMetric());
    return instance;
  }

  /**
   * The handler factory passed to the chooser comes from getWifiCallingHandlerFactory, which is
   * obtained again on each call.
   */
  private WiFiCallingManufacturerHandlerChooser injectWiFiCallingManufacturerHandlerChooser(
      WiFiCallingManufacturerHandlerChooser instance) {
    WiFiCallingManufacturerHandlerChooser_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    WiFiCallingManufacturerHandlerChooser_MembersInjector.injectWifiCallingHandlerFactory(
        instance, getWifiCallingHandlerFactory());
    return instance;
  }

  /**
   * Three stack implementations are set on the factory, one per field. Leaving one out would leave
   * the matching field at whatever value the factory had before injection.
   */
  private WifiCallingHandlerFactory injectWifiCallingHandlerFactory(
      WifiCallingHandlerFactory instance) {
    WifiCallingHandlerFactory_MembersInjector.injectEmptyStack(instance, getEmptyStack());
    WifiCallingHandlerFactory_MembersInjector.injectMovialImsStack(
        instance, getMovialImsStack());
    WifiCallingHandlerFactory_MembersInjector.injectSamsungImsStack(
        instance, getSamsungImsStack());
    return instance;
  }

  /**
   * The test and the test utilities each request their own chooser. Whether the two share one
   * object depends on getWiFiCallingManufacturerHandlerChooser.
   */
  private WifiCallingTest injectWifiCallingTest(WifiCallingTest instance) {
    WifiCallingTest_MembersInjector.injectHandlerChooser(
        instance, getWiFiCallingManufacturerHandlerChooser());
    return instance;
  }

  private WifiCallingTestUtils injectWifiCallingTestUtils(WifiCallingTestUtils instance) {
    WifiCallingTestUtils_MembersInjector.injectWiFiCallingManufacturerHandlerChooser(
        instance, getWiFiCallingManufacturerHandlerChooser());
    return instance;
  }

  /**
   * Only the encryption utilities are set here. Any other fields of the model are left as they
   * were.
   */
  private WifiSessionModel injectWifiSessionModel(WifiSessionModel instance) {
    WifiSessionModel_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  private WifiUsageModule injectWifiUsageModule(WifiUsageModule instance) {
    // Each wifi usage module gets a freshly constructed HsReportDatabaseUtils.
    WifiUsageModule_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    return instance;
  }

  /**
   * Returns whatever the context provider yields on this call. This accessor keeps no copy of its
   * own.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Each inject overload hands off to its matching helper. Java picks the overload from the
   * argument's compile-time type, so a reference typed as a subtype goes to the closest declared
   * parameter type.
   */
  @Override
  public void inject(FileUtils utils) {
    injectFileUtils(utils);
  }

  /**
   * Location, telephony and software-version accessors each call get on their provider every time.
   * Whether repeated calls return the same object depends on that provider.
   */
  @Override
  public SharedLocationManager sharedLocationManager() {
    return sharedLocationManagerProvider.get();
  }

  @Override
  public SharedTelephonyManager sharedTelephonyManager() {
    return sharedTelephonyManagerProvider.get();
  }

  @Override
  public SoftwareVersionUtil softwareVersionUtil() {
    return softwareVersionUtilProvider.get();
  }

  @Override
  public void inject(UploadReportsSender uploadReportsSender) {
    injectUploadReportsSender(uploadReportsSender);
  }

  @Override
  public void inject(IQToggleReportSender sender) {
    injectIQToggleReportSender(sender);
  }

  @Override
  public void inject(ReportSender sender) {
    injectReportSender(sender);
  }

  @Override
  public void inject(DeviceInfo deviceInfo) {
    injectDeviceInfo(deviceInfo);
  }

  @Override
  public void inject(ScreenStateTrigger trigger) {
    injectScreenStateTrigger(trigger);
  }

  @Override
  public void inject(BluetoothListener listener) {
    injectBluetoothListener(listener);
  }

  @Override
  public void inject(BluetoothTest test) {
    injectBluetoothTest(test);
  }

  @Override
  public void inject(TimeoutManager manager) {
    injectTimeoutManager(manager);
  }

  @Override
  public void inject(IntervalConfiguration configuration) {
    injectIntervalConfiguration(configuration);
  }

  @Override
  public void inject(BluetoothTracker tracker) {
    injectBluetoothTracker(tracker);
  }

  @Override
  public void inject(DeviceHealthFeature feature) {
    injectDeviceHealthFeature(feature);
  }

  @Override
  public void inject(EchoLocateWifiScanLauncher launcher) {
    injectEchoLocateWifiScanLauncher(launcher);
  }

  @Override
  public void inject(BaseConfigurationManager manager) {
    injectBaseConfigurationManager(manager);
  }

  /**
   * Fills a telephony manager supplied by the caller. The sharedTelephonyManager accessor still
   * reads only from its provider, whatever object was injected here.
   */
  @Override
  public void inject(SharedTelephonyManager manager) {
    injectSharedTelephonyManager(manager);
  }

  @Override
  public void inject(OptInStatus status) {
    injectOptInStatus(status);
  }

  @Override
  public void inject(DiagnosticPreferences preferences) {
    injectDiagnosticPreferences(preferences);
  }

  @Override
  public void inject(DiagnosticSdk sdk) {
    injectDiagnosticSdk(sdk);
  }

  @Override
  public void inject(DiagnosticsManager manager) {
    injectDiagnosticsManager(manager);
  }

  @Override
  public void inject(DiagnosticsCore core) {
    injectDiagnosticsCore(core);
  }

  @Override
  public void inject(DiagnosticsTestsStorage storage) {
    injectDiagnosticsTestsStorage(storage);
  }

  @Override
  public void inject(DiagnosticService service) {
    injectDiagnosticService(service);
  }

  @Override
  public void inject(AppTracker tracker) {
    injectAppTracker(tracker);
  }

  @Override
  public void inject(AppTrackerHandler handler) {
    injectAppTrackerHandler(handler);
  }

  @Override
  public void inject(CustomerCareCallHandler handler) {
    injectCustomerCareCallHandler(handler);
  }

  @Override
  public void inject(DiagnosticTimeSetHandler handler) {
    injectDiagnosticTimeSetHandler(handler);
  }

  @Override
  public void inject(ReportUploader uploader) {
    injectReportUploader(uploader);
  }

  @Override
  public void inject(Diagnostics diagnostics) {
    injectDiagnostics(diagnostics);
  }

  @Override
  public void inject(DiagnosticProgressListenerWrapper wrapper) {
    injectDiagnosticProgressListenerWrapper(wrapper);
  }

  @Override
  public void inject(DiagnosticsFactory factory) {
    injectDiagnosticsFactory(factory);
  }

  @Override
  public void inject(DiagnosticsTestsRepository repository) {
    injectDiagnosticsTestsRepository(repository);
  }

  @Override
  public void inject(DeviceHealth health) {
    injectDeviceHealth(health);
  }

  @Override
  public void inject(BackgroundDiagnosticsManager manager) {
    injectBackgroundDiagnosticsManager(manager);
  }

  @Override
  public void inject(AnalyticsSdkWrapper wrapper) {
    injectAnalyticsSdkWrapper(wrapper);
  }

  @Override
  public void inject(AnalyticsEventWrapper wrapper) {
    injectAnalyticsEventWrapper(wrapper);
  }

  /**
   * Callers that hold any event through an AbstractEvent reference land here. Only the members
   * this overload's helper handles are set.
   */
  @Override
  public void inject(AbstractEvent event) {
    injectAbstractEvent(event);
  }

  @Override
  public void inject(ConfigurationManager manager) {
    injectConfigurationManager(manager);
  }

  @Override
  public void inject(IntentFactory factory) {
    injectIntentFactory(factory);
  }

  @Override
  public void inject(GetConfigurationOperation operation) {
    injectGetConfigurationOperation(operation);
  }

  @Override
  public void inject(CommonNetworkUtils utils) {
    injectCommonNetworkUtils(utils);
  }

  @Override
  public void inject(NetworkStateUtils utils) {
    injectNetworkStateUtils(utils);
  }

  @Override
  public void inject(DataBindingUtils utils) {
    injectDataBindingUtils(utils);
  }

  @Override
  public void inject(DiagnosticsIntentFactory factory) {
    injectDiagnosticsIntentFactory(factory);
  }

  @Override
  public void inject(DiagnosticSystemStartupHandler handler) {
    injectDiagnosticSystemStartupHandler(handler);
  }

  @Override
  public void inject(DcfComponent component) {
    injectDcfComponent(component);
  }

  @Override
  public void inject(CallLogModule module) {
    injectCallLogModule(module);
  }

  @Override
  public void inject(ConfigurationStorage storage) {
    injectConfigurationStorage(storage);
  }

  @Override
  public void inject(SignalStrengthClient client) {
    injectSignalStrengthClient(client);
  }

  @Override
  public void inject(SignalStrengthListener listener) {
    injectSignalStrengthListener(listener);
  }

  @Override
  public void inject(SignalStrengthUtils utils) {
    injectSignalStrengthUtils(utils);
  }

  @Override
  public void inject(ReportLogger logger) {
    injectReportLogger(logger);
  }

  @Override
  public void inject(HsReportBuilder builder) {
    injectHsReportBuilder(builder);
  }

  @Override
  public void inject(HsReportModule module) {
    injectHsReportModule(module);
  }

  @Override
  public void inject(HsReportSender sender) {
    injectHsReportSender(sender);
  }

  @Override
  public void inject(AppIdentifierModule module) {
    injectAppIdentifierModule(module);
  }

  @Override
  public void inject(AppLifecycleModule module) {
    injectAppLifecycleModule(module);
  }

  @Override
  public void inject(BatteryModule module) {
    injectBatteryModule(module);
  }

  /**
   * The module's database utilities are set through injectWifiUsageModule. Each call therefore
   * replaces them with a new instance.
   */
  @Override
  public void inject(WifiUsageModule wifiUsageModule) {
    injectWifiUsageModule(wifiUsageModule);
  }

  @Override
  public void inject(CoverageReportStorage storage) {
    injectCoverageReportStorage(storage);
  }

  @Override
  public void inject(CoverageReportStorage3 storage) {
    injectCoverageReportStorage3(storage);
  }

  @Override
  public void inject(PackageChangedReceiver receiver) {
    injectPackageChangedReceiver(receiver);
  }

  @Override
  public void inject(BatteryUsageByAppModule module) {
    injectBatteryUsageByAppModule(module);
  }

  @Override
  public void inject(BluetoothDefaultModule module) {
    injectBluetoothDefaultModule(module);
  }

  @Override
  public void inject(EnvironmentMonitor monitor) {
    injectEnvironmentMonitor(monitor);
  }

  @Override
  public void inject(SystemCrashDetector detector) {
    injectSystemCrashDetector(detector);
  }

  @Override
  public void inject(SystemStartupHandler handler) {
    injectSystemStartupHandler(handler);
  }

  @Override
  public void inject(SystemShutdownHandler handler) {
    injectSystemShutdownHandler(handler);
  }

  @Override
  public void inject(OemIntentHandler handler) {
    injectOemIntentHandler(handler);
  }

  @Override
  public void inject(NetworkTrafficByBearerModule module) {
    injectNetworkTrafficByBearerModule(module);
  }
}
