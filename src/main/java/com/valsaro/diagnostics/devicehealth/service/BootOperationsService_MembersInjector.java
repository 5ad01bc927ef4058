/*
 * Fills the six @Inject fields of a BootOperationsService from providers. The constructor and
 * create only store the providers. injectMembers takes one value from each provider per call and
 * writes it through the matching static setter. Each setter can also be called alone to set a
 * single field, and it replaces whatever value the field held before.
 */
package com.valsaro.diagnostics.devicehealth.service;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootOperationsService_MembersInjector
    implements MembersInjector<BootOperationsService> {
  /**
   * Providers are held rather than values, so each injectMembers call obtains its values at call
   * time. Whether those values are new or shared depends on the providers.
   */
  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private final Provider<IssueAssistHelper> issueAssistHelperProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  /**
   * This parameter order differs from the field order in the service, so callers must pass
   * providers in exactly this order.
   */
  public BootOperationsService_MembersInjector(
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
    this.issueAssistHelperProvider = issueAssistHelperProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  /**
   * Static entry point that does the same as the constructor, with the same parameter order.
   */
  public static MembersInjector<BootOperationsService> create(
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new BootOperationsService_MembersInjector(
        deviceHealthFeatureProvider,
        jobIntentServiceLauncherProvider,
        diagnosticsBusProvider,
        jobSchedulerManagerProvider,
        issueAssistHelperProvider,
        diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(BootOperationsService instance) {
    // Each provider's get runs once per call, in this fixed order. A provider that throws leaves
    // the later fields unset on the instance.
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  /**
   * Assigns without a null check, so a null value is stored as is.
   */
  public static void injectDeviceHealthFeature(
      BootOperationsService instance, DeviceHealthFeature deviceHealthFeature) {
    instance.deviceHealthFeature = deviceHealthFeature;
  }

  public static void injectJobIntentServiceLauncher(
      BootOperationsService instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectDiagnosticsBus(
      BootOperationsService instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectJobSchedulerManager(
      BootOperationsService instance, JobSchedulerManager jobSchedulerManager) {
    instance.jobSchedulerManager = jobSchedulerManager;
  }

  public static void injectIssueAssistHelper(
      BootOperationsService instance, IssueAssistHelper issueAssistHelper) {
    instance.issueAssistHelper = issueAssistHelper;
  }

  /**
   * The service null-checks this field before reading the CIq preference, so a null value only
   * skips crash detection.
   */
  public static void injectDiagnosticPreferences(
      BootOperationsService instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
