/*
 * Sets the six injected public fields of an existing IssueAssistHelper. An object built by create
 * holds one provider per field, and injectMembers takes one value from each and assigns it.
 * IssueAssistHelper_Factory.get calls the static setters one by one, so both paths write the
 * fields the same way.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueAssistHelper_MembersInjector implements MembersInjector<IssueAssistHelper> {
  private final Provider<InitializationHandler> initializationHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  /**
   * Stores the providers without calling them; values are requested only in injectMembers.
   */
  public IssueAssistHelper_MembersInjector(
      Provider<InitializationHandler> initializationHandlerProvider,
      Provider<Context> contextProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.initializationHandlerProvider = initializationHandlerProvider;
    this.contextProvider = contextProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<IssueAssistHelper> create(
      Provider<InitializationHandler> initializationHandlerProvider,
      Provider<Context> contextProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new IssueAssistHelper_MembersInjector(
        initializationHandlerProvider,
        contextProvider,
        diagnosticsBusProvider,
        jobIntentServiceLauncherProvider,
        intentFactoryProvider,
        diagnosticPreferencesProvider);
  }

  /**
   * Requests one value from each provider on every call, so injecting the same helper twice asks
   * each provider twice, and the second values replace the first.
   */
  @Override
  public void injectMembers(IssueAssistHelper instance) {
    injectInitializationHandler(instance, initializationHandlerProvider.get());
    injectContext(instance, contextProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  /**
   * Each static setter writes a public field directly with no check, so a null is stored as null.
   * The helper reads initializationHandler when it builds its processor, and reads the launcher
   * and intent factory during initialization.
   */
  public static void injectInitializationHandler(
      IssueAssistHelper instance, InitializationHandler initializationHandler) {
    instance.initializationHandler = initializationHandler;
  }

  /**
   * The helper uses this context for the processor, permission checks, action names and the event
   * tracker.
   */
  public static void injectContext(IssueAssistHelper instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticsBus(
      IssueAssistHelper instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectJobIntentServiceLauncher(
      IssueAssistHelper instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectIntentFactory(
      IssueAssistHelper instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * The helper tests this field for null before its acceptance check in initIssueAssistServices.
   */
  public static void injectDiagnosticPreferences(
      IssueAssistHelper instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
