/*
 * Assigns ShutdownReceiver's four public @Inject fields, either all at once from stored providers
 * through injectMembers or one at a time through static setters that ShutdownReceiver_Factory also
 * calls. The setters write the fields directly, which needs them to be reachable from this class.
 * Providers are kept from construction and queried only when injectMembers runs. Values are
 * therefore fetched at injection time, not when the injector is created.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} strategy for {@link ShutdownReceiver}.
 */
public final class ShutdownReceiver_MembersInjector implements MembersInjector<ShutdownReceiver> {
  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IssueAssistHelper> issueAssistHelperProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public ShutdownReceiver_MembersInjector(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Context> contextProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.contextProvider = contextProvider;
    this.issueAssistHelperProvider = issueAssistHelperProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this concrete
   * class.
   */
  public static MembersInjector<ShutdownReceiver> create(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Context> contextProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new ShutdownReceiver_MembersInjector(
        jobIntentServiceLauncherProvider, contextProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(ShutdownReceiver instance) {
    // Overwrites whatever the fields held before; the four setters are independent, so their order
    // carries no dependency.
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectContext(instance, contextProvider.get());
    injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  /**
   * Assigns without any check, so whatever the provider returned, null included, lands in the
   * field.
   */
  public static void injectJobIntentServiceLauncher(
      ShutdownReceiver instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectContext(
      ShutdownReceiver instance, Context context) {
    instance.context = context;
  }

  /**
   * No null check here; ShutdownReceiver.onReceive itself tests issueAssistHelper and
   * diagnosticPreferences for null before using them.
   */
  public static void injectIssueAssistHelper(
      ShutdownReceiver instance, IssueAssistHelper issueAssistHelper) {
    instance.issueAssistHelper = issueAssistHelper;
  }

  public static void injectDiagnosticPreferences(
      ShutdownReceiver instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
