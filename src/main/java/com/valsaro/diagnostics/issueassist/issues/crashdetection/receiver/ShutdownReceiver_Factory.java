/*
 * Builds ShutdownReceiver instances for the dependency graph, holding one Provider per injected
 * field. get() creates a receiver through the no-argument constructor, then assigns each field
 * through the static setters of ShutdownReceiver_MembersInjector. It asks every provider for a
 * value on each call. newInstance skips field injection, so its result has all four fields unset
 * until something injects them.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for generating instances of {@link ShutdownReceiver} by using {@link ShutdownReceiver_MembersInjector}.
 */
public final class ShutdownReceiver_Factory implements Factory<ShutdownReceiver> {
  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IssueAssistHelper> issueAssistHelperProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public ShutdownReceiver_Factory(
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
   * Static entry point equivalent to the constructor; the four providers are positional, so their
   * order must match the constructor parameters.
   */
  public static ShutdownReceiver_Factory create(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Context> contextProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new ShutdownReceiver_Factory(
        jobIntentServiceLauncherProvider, contextProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
  }


  public static ShutdownReceiver newInstance() {
    return new ShutdownReceiver();
  }

  @Override
  public ShutdownReceiver get() {
    // Fields are assigned in the order launcher, context, helper, preferences, calling each
    // Provider.get() once per receiver built.
    ShutdownReceiver instance = new ShutdownReceiver();
    ShutdownReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    ShutdownReceiver_MembersInjector.injectContext(instance, contextProvider.get());
    ShutdownReceiver_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    ShutdownReceiver_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }
}
