/*
 * Fills the DiagnosticPreferences and DataSyncManager fields of IssueAssistJobReportsService from
 * Dagger providers, with one get call per provider on each injectMembers call. The static inject
 * methods each set a single field and write the service's public fields directly.
 */
package com.valsaro.diagnostics.issueassist.report;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueAssistJobReportsService_MembersInjector implements MembersInjector<IssueAssistJobReportsService> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<DataSyncManager> dataSyncManagerProvider;

  /**
   * Keeps the providers without calling them; instances are requested only when injectMembers
   * runs.
   */
  public IssueAssistJobReportsService_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<DataSyncManager> dataSyncManagerProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.dataSyncManagerProvider = dataSyncManagerProvider;
  }

  public static MembersInjector<IssueAssistJobReportsService> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<DataSyncManager> dataSyncManagerProvider) {
    return new IssueAssistJobReportsService_MembersInjector(diagnosticPreferencesProvider, dataSyncManagerProvider);
  }

  @Override
  public void injectMembers(IssueAssistJobReportsService instance) {
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    // Whatever this provider returns is stored as is. The service checks dataSyncManager for null
    // before scheduling, but it does not check diagnosticPreferences.
    injectDataSyncManager(instance, dataSyncManagerProvider.get());
  }

  public static void injectDiagnosticPreferences(IssueAssistJobReportsService instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectDataSyncManager(IssueAssistJobReportsService instance,
      DataSyncManager dataSyncManager) {
    instance.dataSyncManager = dataSyncManager;
  }
}
