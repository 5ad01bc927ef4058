/*
 * Dagger Factory that produces a DiagnosticsManager with its seventeen collaborators. The
 * constructor and create only store providers. Nothing is fetched until get(), which builds the
 * manager through its no-argument constructor and then sets each dependency through the static
 * setters of DiagnosticsManager_MembersInjector. Nothing is cached here, so each get() yields a
 * new instance, and any sharing depends on how the component wraps this factory.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticsManager_Factory implements Factory<DiagnosticsManager> {
  /**
   * One provider per DiagnosticsManager dependency; the field order matches both the constructor
   * parameters and the injection sequence in get().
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
   * Only stores the providers, with no checks. A null provider surfaces later as a
   * NullPointerException when get() calls it.
   */
  public DiagnosticsManager_Factory(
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
   * Static equivalent of the constructor. Each of the seventeen parameter types is distinct, so
   * passing arguments in the wrong order fails to compile.
   */
  public static DiagnosticsManager_Factory create(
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
    return new DiagnosticsManager_Factory(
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

  /** This method support the Dagger 2 default constructor mechanism. */
  public static DiagnosticsManager newInstance() {
    // The manager returned here has none of its dependencies set; get() fills them before handing
    // it out.
    return new DiagnosticsManager();
  }

  @Override
  public DiagnosticsManager get() {
    // The new instance stays local until every field below is set, so no other code sees a partly
    // injected manager.
    DiagnosticsManager instance = newInstance();
    // Each line calls its provider's get() exactly once. If any provider throws, the exception
    // leaves get() and the partly built instance is dropped.
    DiagnosticsManager_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    DiagnosticsManager_MembersInjector.injectContext(instance, contextProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsTestsStorage(
        instance, diagnosticsTestsStorageProvider.get());
    DiagnosticsManager_MembersInjector.injectAppTracker(instance, appTrackerProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsIntentFactory(
        instance, diagnosticsIntentFactoryProvider.get());
    // The opt-in status and the other dependencies are set independently; none of these setters
    // reads a field that an earlier one wrote.
    DiagnosticsManager_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    DiagnosticsManager_MembersInjector.injectTestGroups(instance, testGroupsProvider.get());
    DiagnosticsManager_MembersInjector.injectStartService(instance, startServiceProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DiagnosticsManager_MembersInjector.injectDeviceHealthFeature(
        instance, deviceHealthFeatureProvider.get());
    DiagnosticsManager_MembersInjector.injectSystemClockPeriod(
        instance, systemClockPeriodProvider.get());
    DiagnosticsManager_MembersInjector.injectJobSchedulerManager(
        instance, jobSchedulerManagerProvider.get());
    DiagnosticsManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    DiagnosticsManager_MembersInjector.injectJobIntentServiceLauncher(
        instance, jobIntentServiceLauncherProvider.get());
    DiagnosticsManager_MembersInjector.injectUtils(instance, utilsProvider.get());
    DiagnosticsManager_MembersInjector.injectDisposableManager(
        instance, disposableManagerProvider.get());
    DiagnosticsManager_MembersInjector.injectReportsConfigurationManager(
        instance, reportsConfigurationManagerProvider.get());
    // By this point all seventeen dependencies are set on the instance.
    return instance;
  }
}
