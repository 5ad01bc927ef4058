/*
 * Writes seventeen dependencies into the fields of a DiagnosticsManager, taking each one from its
 * own javax.inject Provider. The constructor or create stores the providers once. injectMembers
 * then calls get() on each provider in a fixed order and passes the value to a static inject
 * helper that assigns one field directly. The static helpers can also be called alone, so a caller
 * can set a single field without holding providers. No provider is asked for a value until
 * injectMembers runs, so the instance receives whatever each provider returns at that moment.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds provider references rather than values, so one injector can fill many DiagnosticsManager
 * objects. Whether those objects share dependencies or each get fresh ones depends only on the
 * providers passed in.
 */
public final class DiagnosticsManager_MembersInjector implements MembersInjector<DiagnosticsManager> {
  /**
   * Each provider field pairs with the DiagnosticsManager field of the same type. The pairing is
   * kept by position across the constructor, create and injectMembers, so adding a dependency
   * means changing all three and adding a new static helper.
   */
  private final Provider<CorePreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private final Provider<AppTracker> appTrackerProvider;

  private final Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<TestGroups> testGroupsProvider;

  private final Provider<StartService> startServiceProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<SystemClockPeriod> systemClockPeriodProvider;

  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private final Provider<JobIDUtil> jobIDUtilProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DisposableManager> disposableManagerProvider;

  private final Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  /**
   * Stores the providers without calling them, so building the injector never creates a
   * dependency. The parameter order must match create's, because create forwards its arguments by
   * position.
   */
  public DiagnosticsManager_MembersInjector(
      Provider<CorePreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<AppTracker> appTrackerProvider,
      Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider,
      Provider<OptInStatus> optInStatusProvider,
      Provider<TestGroups> testGroupsProvider,
      Provider<StartService> startServiceProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<SystemClockPeriod> systemClockPeriodProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<JobIDUtil> jobIDUtilProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Utils> utilsProvider,
      Provider<DisposableManager> disposableManagerProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.diagnosticsTestsStorageProvider = diagnosticsTestsStorageProvider;
    this.appTrackerProvider = appTrackerProvider;
    this.diagnosticsIntentFactoryProvider = diagnosticsIntentFactoryProvider;
    this.optInStatusProvider = optInStatusProvider;
    this.testGroupsProvider = testGroupsProvider;
    this.startServiceProvider = startServiceProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.systemClockPeriodProvider = systemClockPeriodProvider;
    this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
    this.jobIDUtilProvider = jobIDUtilProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.utilsProvider = utilsProvider;
    this.disposableManagerProvider = disposableManagerProvider;
    this.reportsConfigurationManagerProvider = reportsConfigurationManagerProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface. It adds no
   * checks, so a null provider only shows up when injectMembers calls get on it and a
   * NullPointerException is thrown.
   */
  public static MembersInjector<DiagnosticsManager> create(
      Provider<CorePreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<AppTracker> appTrackerProvider,
      Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider,
      Provider<OptInStatus> optInStatusProvider,
      Provider<TestGroups> testGroupsProvider,
      Provider<StartService> startServiceProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<SystemClockPeriod> systemClockPeriodProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<JobIDUtil> jobIDUtilProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Utils> utilsProvider,
      Provider<DisposableManager> disposableManagerProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider) {
    return new DiagnosticsManager_MembersInjector(
        preferencesProvider,
        contextProvider,
        diagnosticsTestsStorageProvider,
        appTrackerProvider,
        diagnosticsIntentFactoryProvider,
        optInStatusProvider,
        testGroupsProvider,
        startServiceProvider,
        diagnosticsBusProvider,
        deviceHealthFeatureProvider,
        systemClockPeriodProvider,
        jobSchedulerManagerProvider,
        jobIDUtilProvider,
        jobIntentServiceLauncherProvider,
        utilsProvider,
        disposableManagerProvider,
        reportsConfigurationManagerProvider);
  }

  /**
   * Each static helper assigns straight to a field of DiagnosticsManager, so those fields must
   * stay visible within this package. The helper does no null check and overwrites any earlier
   * value.
   */
  public static void injectAppTracker(DiagnosticsManager instance, AppTracker appTracker) {
    instance.appTracker = appTracker;
  }

  /**
   * Stores the Context exactly as given; which Context the manager holds depends entirely on the
   * provider bound for it.
   */
  public static void injectContext(DiagnosticsManager instance, Context context) {
    instance.context = context;
  }

  public static void injectDeviceHealthFeature(
      DiagnosticsManager instance, DeviceHealthFeature deviceHealthFeature) {
    instance.deviceHealthFeature = deviceHealthFeature;
  }

  public static void injectDiagnosticsBus(DiagnosticsManager instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectDiagnosticsIntentFactory(
      DiagnosticsManager instance, DiagnosticsIntentFactory diagnosticsIntentFactory) {
    instance.diagnosticsIntentFactory = diagnosticsIntentFactory;
  }

  public static void injectDiagnosticsTestsStorage(
      DiagnosticsManager instance, DiagnosticsTestsStorage diagnosticsTestsStorage) {
    instance.diagnosticsTestsStorage = diagnosticsTestsStorage;
  }

  public static void injectDisposableManager(
      DiagnosticsManager instance, DisposableManager disposableManager) {
    instance.disposableManager = disposableManager;
  }

  public static void injectJobIDUtil(DiagnosticsManager instance, JobIDUtil jobIDUtil) {
    instance.jobIDUtil = jobIDUtil;
  }

  public static void injectJobIntentServiceLauncher(
      DiagnosticsManager instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectJobSchedulerManager(
      DiagnosticsManager instance, JobSchedulerManager jobSchedulerManager) {
    instance.jobSchedulerManager = jobSchedulerManager;
  }

  public static void injectOptInStatus(DiagnosticsManager instance, OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }

  /**
   * The provider is named preferencesProvider, while the field it fills on DiagnosticsManager is
   * named preferences.
   */
  public static void injectPreferences(DiagnosticsManager instance, CorePreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectReportsConfigurationManager(
      DiagnosticsManager instance, ReportsConfigurationManager reportsConfigurationManager) {
    instance.reportsConfigurationManager = reportsConfigurationManager;
  }

  public static void injectStartService(DiagnosticsManager instance, StartService startService) {
    instance.startService = startService;
  }

  public static void injectSystemClockPeriod(
      DiagnosticsManager instance, SystemClockPeriod systemClockPeriod) {
    instance.systemClockPeriod = systemClockPeriod;
  }

  public static void injectTestGroups(DiagnosticsManager instance, TestGroups testGroups) {
    instance.testGroups = testGroups;
  }

  public static void injectUtils(DiagnosticsManager instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Fills every field in the order listed, and each get() runs just before its own assignment. If
   * a provider throws, the fields before it already hold new values and the fields after it keep
   * their old ones. Calling this twice on one instance replaces every field with what the
   * providers return the second time.
   */
  @Override
  public void injectMembers(DiagnosticsManager instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    injectAppTracker(instance, appTrackerProvider.get());
    injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    injectOptInStatus(instance, optInStatusProvider.get());
    injectTestGroups(instance, testGroupsProvider.get());
    injectStartService(instance, startServiceProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    injectSystemClockPeriod(instance, systemClockPeriodProvider.get());
    injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    injectJobIDUtil(instance, jobIDUtilProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectDisposableManager(instance, disposableManagerProvider.get());
    // Last assignment: once it returns, every field has been written from provider output, though
    // a provider that returns null leaves its field null.
    injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
  }
}
