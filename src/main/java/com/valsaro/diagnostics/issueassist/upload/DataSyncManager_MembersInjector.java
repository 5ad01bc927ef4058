/*
 * Sets the six public injected fields of a DataSyncManager, or of a subclass such as
 * IssueAssistReportsModule, from providers. The static inject methods are plain field writes, and
 * DataSyncManager_Factory calls them directly without creating an injector. injectMembers reads
 * every provider once per call and hands each value to its matching method.
 */
package com.valsaro.diagnostics.issueassist.upload;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataSyncManager_MembersInjector implements MembersInjector<DataSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<JobIDUtil> jobIDUtilProvider;

  private final Provider<DisposableManager> disposableManagerProvider;

  /**
   * Only stores the providers; no provider is read until injectMembers.
   */
  public DataSyncManager_MembersInjector(Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<JobIDUtil> jobIDUtilProvider,
      Provider<DisposableManager> disposableManagerProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.jobIDUtilProvider = jobIDUtilProvider;
    this.disposableManagerProvider = disposableManagerProvider;
  }

  /**
   * Static equivalent of the constructor, returning the new object typed as MembersInjector.
   */
  public static MembersInjector<DataSyncManager> create(Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<JobIDUtil> jobIDUtilProvider,
      Provider<DisposableManager> disposableManagerProvider) {
    return new DataSyncManager_MembersInjector(contextProvider, diagnosticPreferencesProvider, jobSchedulerManagerProvider, diagnosticsBusProvider, jobIDUtilProvider, disposableManagerProvider);
  }

  /**
   * The field is public, so this write compiles from any package; the value is stored as given.
   */
  public static void injectContext(DataSyncManager instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticPreferences(DataSyncManager instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectJobSchedulerManager(DataSyncManager instance,
      JobSchedulerManager jobSchedulerManager) {
    instance.jobSchedulerManager = jobSchedulerManager;
  }

  /**
   * init subscribes to CiqStateChangedEvent and DiagnosticSdkStateEvent on this bus, so it must be
   * set before init runs.
   */
  public static void injectDiagnosticsBus(DataSyncManager instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  /**
   * init, scheduleNextDataSync and cancelNextDataSync all derive the job id from this field, so it
   * must be set before any of them run.
   */
  public static void injectJobIDUtil(DataSyncManager instance, JobIDUtil jobIDUtil) {
    instance.jobIDUtil = jobIDUtil;
  }

  /**
   * The manager adds its bus subscriptions to this object during init, so it must be set before
   * init.
   */
  public static void injectDisposableManager(DataSyncManager instance,
      DisposableManager disposableManager) {
    instance.disposableManager = disposableManager;
  }

  /**
   * Sets only the fields declared in DataSyncManager and leaves a subclass's own fields untouched;
   * since the DataSyncManager constructor already runs component injection, calling this afterward
   * replaces those values.
   */
  @Override
  public void injectMembers(DataSyncManager instance) {
    injectContext(instance, contextProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectJobIDUtil(instance, jobIDUtilProvider.get());
    injectDisposableManager(instance, disposableManagerProvider.get());
  }
}
