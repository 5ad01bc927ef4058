/*
 * Builds TimeSetReceiver instances for the dependency graph. It holds one Provider per injected
 * field. Each get() call creates a new receiver with the no-argument constructor, then fills its
 * five public fields through the static setters of TimeSetReceiver_MembersInjector. The
 * constructor and create take the providers in the same order, so callers must pass them in that
 * order.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeSetReceiver_Factory implements Factory<TimeSetReceiver> {
  /**
   * Providers are kept rather than values, so values are read from them only when get() builds a
   * receiver, one call per provider per receiver.
   */
  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IssueAssistHelper> issueAssistHelperProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public TimeSetReceiver_Factory(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Context> contextProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.contextProvider = contextProvider;
    this.issueAssistHelperProvider = issueAssistHelperProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  @Override
  public TimeSetReceiver get() {
    // The constructor does nothing, so the receiver's fields stay null until the setters below
    // run; the context set here is what lets onReceive pass its null check.
    TimeSetReceiver instance = newInstance();
    TimeSetReceiver_MembersInjector.injectJobIntentServiceLauncher(
        instance, jobIntentServiceLauncherProvider.get());
    TimeSetReceiver_MembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
    TimeSetReceiver_MembersInjector.injectContext(instance, contextProvider.get());
    TimeSetReceiver_MembersInjector.injectIssueAssistHelper(
        instance, issueAssistHelperProvider.get());
    TimeSetReceiver_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  public static TimeSetReceiver_Factory create(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Context> contextProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new TimeSetReceiver_Factory(jobIntentServiceLauncherProvider, intentFactoryProvider, contextProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
  }

  /**
   * Returns a bare receiver with no fields set; its onReceive returns false until a context is
   * assigned.
   */
  public static TimeSetReceiver newInstance() {
    return new TimeSetReceiver();
  }
}
