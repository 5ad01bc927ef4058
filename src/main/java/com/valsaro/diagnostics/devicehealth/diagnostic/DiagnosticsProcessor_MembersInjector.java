/*
 * Fills six injected fields of a DiagnosticsProcessor from providers. The constructor or create
 * stores the providers, and injectMembers calls get() on each and hands the value to a static
 * helper that assigns a single public field. The helpers can also be used alone to set one field.
 * No provider is called until injectMembers runs.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so one injector can fill any number of processors.
 */
public final class DiagnosticsProcessor_MembersInjector implements MembersInjector<DiagnosticsProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<StartService> startServiceProvider;

  private final Provider<ReportStorage> reportStorageProvider;

  private final Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  /**
   * Only stores the providers. The parameter order must match create's, because create forwards
   * its arguments by position.
   */
  public DiagnosticsProcessor_MembersInjector(
      Provider<Context> contextProvider,
      Provider<StartService> startServiceProvider,
      Provider<ReportStorage> reportStorageProvider,
      Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider) {
    this.contextProvider = contextProvider;
    this.startServiceProvider = startServiceProvider;
    this.reportStorageProvider = reportStorageProvider;
    this.diagnosticsIntentFactoryProvider = diagnosticsIntentFactoryProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.reportsConfigurationManagerProvider = reportsConfigurationManagerProvider;
  }

  /**
   * Static factory with no null checks; a null provider fails only when injectMembers calls get on
   * it.
   */
  public static MembersInjector<DiagnosticsProcessor> create(
      Provider<Context> contextProvider,
      Provider<StartService> startServiceProvider,
      Provider<ReportStorage> reportStorageProvider,
      Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider) {
    return new DiagnosticsProcessor_MembersInjector(
        contextProvider,
        startServiceProvider,
        reportStorageProvider,
        diagnosticsIntentFactoryProvider,
        jobIntentServiceLauncherProvider,
        reportsConfigurationManagerProvider);
  }

  /**
   * Each static helper assigns a public field directly, with no check: it overwrites any earlier
   * value and passes null through.
   */
  public static void injectContext(DiagnosticsProcessor instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticsIntentFactory(
      DiagnosticsProcessor instance, DiagnosticsIntentFactory diagnosticsIntentFactory) {
    instance.diagnosticsIntentFactory = diagnosticsIntentFactory;
  }

  public static void injectJobIntentServiceLauncher(
      DiagnosticsProcessor instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectReportStorage(DiagnosticsProcessor instance, ReportStorage reportStorage) {
    instance.reportStorage = reportStorage;
  }

  public static void injectReportsConfigurationManager(
      DiagnosticsProcessor instance,
      ReportsConfigurationManager reportsConfigurationManager) {
    instance.reportsConfigurationManager = reportsConfigurationManager;
  }

  public static void injectStartService(DiagnosticsProcessor instance, StartService startService) {
    instance.startService = startService;
  }

  /**
   * Assigns the fields in the order listed. If a provider throws, the fields assigned before it
   * keep their new values and the rest are left unchanged.
   */
  @Override
  public void injectMembers(DiagnosticsProcessor instance) {
    // This Context is the one passed to each ReportWriter in processToReports, so the provider
    // bound here decides which Context the writer uses.
    injectContext(instance, contextProvider.get());
    injectStartService(instance, startServiceProvider.get());
    // ReportStorage likewise goes into every ReportWriter the processor creates.
    injectReportStorage(instance, reportStorageProvider.get());
    injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    // This manager's DD report entry decides whether the processor uploads.
    injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
  }
}
