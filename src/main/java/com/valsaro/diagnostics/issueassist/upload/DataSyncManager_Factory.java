/*
 * Builds DataSyncManager objects for dependency injection. get() calls the no-argument constructor
 * and then sets the six public fields from its providers through DataSyncManager_MembersInjector.
 * The factory caches nothing, so every get() yields a new manager, and each manager's constructor
 * creates its own IssueAssistReportSender.
 */
package com.valsaro.diagnostics.issueassist.upload;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSyncManager_Factory implements Factory<DataSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<JobIDUtil> jobIDUtilProvider;

  private final Provider<DisposableManager> disposableManagerProvider;

  /**
   * Keeps the providers only; they are read on each get() call, not here.
   */
  public DataSyncManager_Factory(Provider<Context> contextProvider,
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
   * Same as the constructor; each call gives a separate factory.
   */
  public static DataSyncManager_Factory create(Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<JobIDUtil> jobIDUtilProvider,
      Provider<DisposableManager> disposableManagerProvider) {
    return new DataSyncManager_Factory(contextProvider, diagnosticPreferencesProvider, jobSchedulerManagerProvider, diagnosticsBusProvider, jobIDUtilProvider, disposableManagerProvider);
  }

  /**
   * Returns a manager without any factory-side field setting; its fields hold only what the
   * constructor's own component injection put there.
   */
  public static DataSyncManager newInstance() {
    return new DataSyncManager();
  }

  @Override
  public DataSyncManager get() {
    // The constructor already calls Injection.instance().getComponent().inject(this), so the
    // setters below run after that and overwrite the same fields with this factory's provider
    // values.
    DataSyncManager instance = new DataSyncManager();
    // Each setter only assigns its own field and reads no other, so the order of these calls does
    // not change the result.
    DataSyncManager_MembersInjector.injectContext(instance, contextProvider.get());
    DataSyncManager_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    DataSyncManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    DataSyncManager_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DataSyncManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    DataSyncManager_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }
}
