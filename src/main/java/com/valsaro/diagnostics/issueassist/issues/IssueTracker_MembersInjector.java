/*
 * Fills IssueTracker's three public injected fields for the injection component. The constructor
 * keeps one provider per field. injectMembers takes a value from each provider on every call and
 * assigns it through the matching static inject method, in the order launcher, helper,
 * preferences. create is a static shortcut for the constructor, taking the same three providers in
 * the same order.
 */
package com.valsaro.diagnostics.issueassist.issues;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class IssueTracker_MembersInjector implements MembersInjector<IssueTracker> {
  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<IssueAssistHelper> issueAssistHelperProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  /**
   * The providers are stored but not resolved here, so no dependency is obtained until
   * injectMembers runs.
   */
  public IssueTracker_MembersInjector(Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider, Provider<IssueAssistHelper> issueAssistHelperProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.issueAssistHelperProvider = issueAssistHelperProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<IssueTracker> create(Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider, Provider<IssueAssistHelper> issueAssistHelperProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new IssueTracker_MembersInjector(jobIntentServiceLauncherProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(IssueTracker instance) {
    // If a provider's get throws, the fields set on earlier lines stay assigned and the later
    // fields keep their previous values.
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  /**
   * Each static setter assigns without any check, so it can also be called directly to replace a
   * single field on its own.
   */
  public static void injectJobIntentServiceLauncher(IssueTracker instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectIssueAssistHelper(IssueTracker instance, IssueAssistHelper issueAssistHelper) {
    instance.issueAssistHelper = issueAssistHelper;
  }

  public static void injectDiagnosticPreferences(IssueTracker instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
