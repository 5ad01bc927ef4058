/*
 * A Dagger members injector that fills five fields of a Framework instance from Providers.
 * injectMembers calls get() on each provider in a fixed order and assigns the results through the
 * static inject methods. Those methods are also usable on their own to set a single field without
 * an injector instance. Because the fields are assigned directly, Framework must keep them
 * accessible within this package. Whether get() returns a shared or a fresh object depends on each
 * binding's scope.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Framework_MembersInjector implements MembersInjector<Framework> {
  /**
   * The providers are only resolved when injectMembers runs, not when the injector is constructed.
   */
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private final Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider;

  private final Provider<DisposableManager> disposableManagerProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public Framework_MembersInjector(
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider,
      Provider<DisposableManager> disposableManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
    this.databaseFlushedReporterProvider = databaseFlushedReporterProvider;
    this.disposableManagerProvider = disposableManagerProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the five providers in the same order.
   */
  public static MembersInjector<Framework> create(
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider,
      Provider<DisposableManager> disposableManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new Framework_MembersInjector(
        diagnosticsBusProvider,
        jobSchedulerManagerProvider,
        databaseFlushedReporterProvider,
        disposableManagerProvider,
        diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(Framework instance) {
    // Dependencies are fetched and assigned in declaration order; each get() call happens just
    // before its own assignment.
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    injectDatabaseFlushedReporter(instance, databaseFlushedReporterProvider.get());
    injectDisposableManager(instance, disposableManagerProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectDiagnosticsBus(Framework instance, DiagnosticsBus diagnosticsBus) {
    // Plain field assignment with no null check, so whatever the provider returned is stored.
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectJobSchedulerManager(
      Framework instance, JobSchedulerManager jobSchedulerManager) {
    instance.jobSchedulerManager = jobSchedulerManager;
  }

  public static void injectDatabaseFlushedReporter(
      Framework instance, DatabaseFlushedReporter databaseFlushedReporter) {
    instance.databaseFlushedReporter = databaseFlushedReporter;
  }

  public static void injectDisposableManager(Framework instance, DisposableManager disposableManager) {
    instance.disposableManager = disposableManager;
  }

  public static void injectDiagnosticPreferences(
      Framework instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
