/*
 * Builds IssueAssistHelper objects for the injection graph from six providers, one per injected
 * field. get constructs a helper, then sets each field through IssueAssistHelper_MembersInjector's
 * static setters, asking every provider for a value on each call; create and the constructor only
 * store the providers.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueAssistHelper_Factory implements Factory<IssueAssistHelper> {
  private final Provider<InitializationHandler> initializationHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  /**
   * Keeps the providers as given; nothing is fetched from them until get is called.
   */
  public IssueAssistHelper_Factory(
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

  public static IssueAssistHelper_Factory create(
      Provider<InitializationHandler> initializationHandlerProvider,
      Provider<Context> contextProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new IssueAssistHelper_Factory(
        initializationHandlerProvider,
        contextProvider,
        diagnosticsBusProvider,
        jobIntentServiceLauncherProvider,
        intentFactoryProvider,
        diagnosticPreferencesProvider);
  }

  /**
   * Runs the helper's constructor, which itself asks Injection's shared component to inject into
   * the new object.
   */
  public static IssueAssistHelper newInstance() {
    return new IssueAssistHelper();
  }

  @Override
  public IssueAssistHelper get() {
    // The constructor's own injection happens here, and the setters below then replace every
    // injected field, so the caller sees the values from this factory's providers.
    IssueAssistHelper instance = newInstance();
    // The order of these assignments does not matter, because each one writes one field and none
    // reads another.
    IssueAssistHelper_MembersInjector.injectInitializationHandler(
        instance, initializationHandlerProvider.get());
    IssueAssistHelper_MembersInjector.injectContext(instance, contextProvider.get());
    IssueAssistHelper_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    IssueAssistHelper_MembersInjector.injectJobIntentServiceLauncher(
        instance, jobIntentServiceLauncherProvider.get());
    IssueAssistHelper_MembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
    IssueAssistHelper_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    // The returned helper has built none of its components; initIssueAssistComponentsAndServices
    // creates them.
    return instance;
  }
}
