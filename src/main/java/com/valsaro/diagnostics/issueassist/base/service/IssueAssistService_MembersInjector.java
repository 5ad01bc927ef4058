/*
 * Sets the helper and preferences fields of an IssueAssistService from two providers.
 * injectMembers asks each provider for one value per call and assigns it through the static
 * setters, which callers can also use one field at a time.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueAssistService_MembersInjector implements MembersInjector<IssueAssistService> {
  private final Provider<IssueAssistHelper> issueAssistHelperProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public IssueAssistService_MembersInjector(
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.issueAssistHelperProvider = issueAssistHelperProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<IssueAssistService> create(
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new IssueAssistService_MembersInjector(
        issueAssistHelperProvider, diagnosticPreferencesProvider);
  }

  /**
   * IssueAssistService.onHandleWork skips the intent when either field is null, so both
   * assignments must run before any work is handled.
   */
  @Override
  public void injectMembers(IssueAssistService instance) {
    injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  /**
   * Writes the public field directly, with no null check.
   */
  public static void injectIssueAssistHelper(
      IssueAssistService instance, IssueAssistHelper issueAssistHelper) {
    instance.issueAssistHelper = issueAssistHelper;
  }

  public static void injectDiagnosticPreferences(
      IssueAssistService instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
