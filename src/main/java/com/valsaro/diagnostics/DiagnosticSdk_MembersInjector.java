/*
 * Fills the dependency fields of an already built DiagnosticSdk through Dagger's MembersInjector
 * contract, using twenty-two javax.inject providers held from construction. The providers are only
 * stored when the injector is built, through the constructor or create, and none is asked for a
 * value until injectMembers runs. injectMembers then goes through the providers in a fixed order.
 * It calls get on each one and hands the result to the matching static inject method, which writes
 * one field of the target by direct assignment. The static methods can also be called on their own
 * to set a single field without touching any provider.
 */
package com.valsaro.diagnostics;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.devicehealth.DeviceHealth;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;
import com.valsaro.diagnostics.frameworks.datacollection.DcfModuleStateChecker;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can be reused for many DiagnosticSdk
 * objects. Each call to injectMembers asks every provider again, and whether that yields a fresh
 * object or a shared one is decided by the provider's binding, not here.
 */
public final class DiagnosticSdk_MembersInjector implements MembersInjector<DiagnosticSdk> {
  /**
   * Each provider field below pairs with one field of DiagnosticSdk and with one static inject
   * method. The fields are final and set only in the constructor, so the set of providers cannot
   * change after the injector is built.
   */
  private final Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private final Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private final Provider<DeviceHealth> deviceHealthProvider;

  private final Provider<ComponentsFramework> componentsFrameworkProvider;

  private final Provider<DcfComponent> dcfComponentProvider;

  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<DcfModuleStateChecker> dcfModuleStateCheckerProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<DevLog> devLogProvider;

  private final Provider<BackgroundLocationManager> backgroundLocationManagerProvider;

  private final Provider<StartService> startServiceProvider;

  private final Provider<DeviceHelp> deviceHelpProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<IssueAssistHelper> issueAssistHelperProvider;

  private final Provider<MasterReceiver> masterReceiverProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ScheduleCallBackParser> scheduleCallBackParserProvider;

  private final Provider<DisposableManager> disposableManagerProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  /**
   * Only stores the providers, because calling get here would resolve dependencies before any
   * target object is handed in. No argument is checked for null, so a null provider is accepted
   * here. It fails with a NullPointerException only when injectMembers reaches it, after every
   * earlier field has been set.
   */
  public DiagnosticSdk_MembersInjector(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<DeviceHealth> deviceHealthProvider,
      Provider<ComponentsFramework> componentsFrameworkProvider,
      Provider<DcfComponent> dcfComponentProvider,
      Provider<OptInStatus> optInStatusProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DcfModuleStateChecker> dcfModuleStateCheckerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<DevLog> devLogProvider,
      Provider<BackgroundLocationManager> backgroundLocationManagerProvider,
      Provider<StartService> startServiceProvider,
      Provider<DeviceHelp> deviceHelpProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<MasterReceiver> masterReceiverProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ScheduleCallBackParser> scheduleCallBackParserProvider,
      Provider<DisposableManager> disposableManagerProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    this.diagnosticsCoreProvider = diagnosticsCoreProvider;
    this.diagnosticsTestsStorageProvider = diagnosticsTestsStorageProvider;
    this.deviceHealthProvider = deviceHealthProvider;
    this.componentsFrameworkProvider = componentsFrameworkProvider;
    this.dcfComponentProvider = dcfComponentProvider;
    this.optInStatusProvider = optInStatusProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.dcfModuleStateCheckerProvider = dcfModuleStateCheckerProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.devLogProvider = devLogProvider;
    this.backgroundLocationManagerProvider = backgroundLocationManagerProvider;
    this.startServiceProvider = startServiceProvider;
    this.deviceHelpProvider = deviceHelpProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.issueAssistHelperProvider = issueAssistHelperProvider;
    this.masterReceiverProvider = masterReceiverProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.scheduleCallBackParserProvider = scheduleCallBackParserProvider;
    this.disposableManagerProvider = disposableManagerProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same positional order.
   * Each parameter has a different Provider type argument, so swapping two arguments fails to
   * compile instead of wiring a dependency into the wrong field.
   */
  public static MembersInjector<DiagnosticSdk> create(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<DeviceHealth> deviceHealthProvider,
      Provider<ComponentsFramework> componentsFrameworkProvider,
      Provider<DcfComponent> dcfComponentProvider,
      Provider<OptInStatus> optInStatusProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DcfModuleStateChecker> dcfModuleStateCheckerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<DevLog> devLogProvider,
      Provider<BackgroundLocationManager> backgroundLocationManagerProvider,
      Provider<StartService> startServiceProvider,
      Provider<DeviceHelp> deviceHelpProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<MasterReceiver> masterReceiverProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ScheduleCallBackParser> scheduleCallBackParserProvider,
      Provider<DisposableManager> disposableManagerProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    return new DiagnosticSdk_MembersInjector(diagnosticsCoreProvider, diagnosticsTestsStorageProvider, deviceHealthProvider, componentsFrameworkProvider, dcfComponentProvider, optInStatusProvider, connectionFactoryProvider, diagnosticsBusProvider, dcfModuleStateCheckerProvider, diagnosticPreferencesProvider, devLogProvider, backgroundLocationManagerProvider, startServiceProvider, deviceHelpProvider, jobIntentServiceLauncherProvider, intentFactoryProvider, issueAssistHelperProvider, masterReceiverProvider, permissionUtilProvider, scheduleCallBackParserProvider, disposableManagerProvider, gsonUtilsProvider);
  }

  /**
   * Resolves and assigns one dependency at a time, in the order the fields are declared, rather
   * than resolving all of them first. Each get call is evaluated just before its own assignment.
   * For example, if the fifth provider, dcfComponentProvider, throws, the first four fields are
   * already written, the fifth and the remaining seventeen stay as they were, and the object is
   * left partly injected.
   */
  @Override
  public void injectMembers(DiagnosticSdk instance) {
    // A null instance is only noticed inside injectDiagnosticsCore, after
    // diagnosticsCoreProvider.get has already run, because Java evaluates the argument before the
    // method body.
    injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    injectDeviceHealth(instance, deviceHealthProvider.get());
    injectComponentsFramework(instance, componentsFrameworkProvider.get());
    injectDcfComponent(instance, dcfComponentProvider.get());
    injectOptInStatus(instance, optInStatusProvider.get());
    injectConnectionFactory(instance, connectionFactoryProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectDcfModuleStateChecker(instance, dcfModuleStateCheckerProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectDevLog(instance, devLogProvider.get());
    injectBackgroundLocationManager(instance, backgroundLocationManagerProvider.get());
    injectStartService(instance, startServiceProvider.get());
    injectDeviceHelp(instance, deviceHelpProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    injectMasterReceiver(instance, masterReceiverProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectScheduleCallBackParser(instance, scheduleCallBackParserProvider.get());
    injectDisposableManager(instance, disposableManagerProvider.get());
    // Last assignment; once this returns, all twenty-two fields have been written. A null from any
    // provider is stored as is, since nothing here checks the results.
    injectGsonUtils(instance, gsonUtilsProvider.get());
  }

  /**
   * Writes straight to the field, which compiles only because DiagnosticSdk is in this package and
   * the field is not private. Making the field private would break both this method and
   * injectMembers.
   */
  public static void injectDiagnosticsCore(DiagnosticSdk instance,
      DiagnosticsCore diagnosticsCore) {
    instance.diagnosticsCore = diagnosticsCore;
  }

  public static void injectDiagnosticsTestsStorage(DiagnosticSdk instance,
      DiagnosticsTestsStorage diagnosticsTestsStorage) {
    instance.diagnosticsTestsStorage = diagnosticsTestsStorage;
  }

  /**
   * Replaces any value already in deviceHealth, so a second call, or a later injectMembers,
   * overwrites the earlier one.
   */
  public static void injectDeviceHealth(DiagnosticSdk instance, DeviceHealth deviceHealth) {
    instance.deviceHealth = deviceHealth;
  }

  public static void injectComponentsFramework(DiagnosticSdk instance,
      ComponentsFramework componentsFramework) {
    instance.componentsFramework = componentsFramework;
  }

  public static void injectDcfComponent(DiagnosticSdk instance, DcfComponent dcfComponent) {
    instance.dcfComponent = dcfComponent;
  }

  public static void injectOptInStatus(DiagnosticSdk instance, OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }

  public static void injectConnectionFactory(DiagnosticSdk instance,
      ConnectionFactory connectionFactory) {
    instance.connectionFactory = connectionFactory;
  }

  public static void injectDiagnosticsBus(DiagnosticSdk instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectDcfModuleStateChecker(DiagnosticSdk instance,
      DcfModuleStateChecker dcfModuleStateChecker) {
    instance.dcfModuleStateChecker = dcfModuleStateChecker;
  }

  public static void injectDiagnosticPreferences(DiagnosticSdk instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  /**
   * Like the other static setters, this takes the dependency directly rather than a provider, so a
   * caller can set just devLog without resolving any of the other twenty-one providers.
   */
  public static void injectDevLog(DiagnosticSdk instance, DevLog devLog) {
    instance.devLog = devLog;
  }

  public static void injectBackgroundLocationManager(DiagnosticSdk instance,
      BackgroundLocationManager backgroundLocationManager) {
    instance.backgroundLocationManager = backgroundLocationManager;
  }

  /**
   * The assignment only stores the StartService reference for DiagnosticSdk to use later; nothing
   * is started or called on it here.
   */
  public static void injectStartService(DiagnosticSdk instance, StartService startService) {
    instance.startService = startService;
  }

  public static void injectDeviceHelp(DiagnosticSdk instance, DeviceHelp deviceHelp) {
    instance.deviceHelp = deviceHelp;
  }

  public static void injectJobIntentServiceLauncher(DiagnosticSdk instance,
      JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectIntentFactory(DiagnosticSdk instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectIssueAssistHelper(DiagnosticSdk instance,
      IssueAssistHelper issueAssistHelper) {
    instance.issueAssistHelper = issueAssistHelper;
  }

  public static void injectMasterReceiver(DiagnosticSdk instance,
      MasterReceiver masterReceiver) {
    instance.masterReceiver = masterReceiver;
  }

  /**
   * Each setter accepts any value of its parameter type, including null, and does nothing beyond
   * the single field write. The setters therefore do not depend on each other's order; only the
   * get calls in injectMembers run in a set sequence.
   */
  public static void injectPermissionUtil(DiagnosticSdk instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectScheduleCallBackParser(DiagnosticSdk instance,
      ScheduleCallBackParser scheduleCallBackParser) {
    instance.scheduleCallBackParser = scheduleCallBackParser;
  }

  public static void injectDisposableManager(DiagnosticSdk instance,
      DisposableManager disposableManager) {
    instance.disposableManager = disposableManager;
  }

  /**
   * Last of the setters. A new dependency on DiagnosticSdk needs a provider field, a constructor
   * parameter and a create parameter in matching positions, a line in injectMembers, and a setter
   * like this one.
   */
  public static void injectGsonUtils(DiagnosticSdk instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}
