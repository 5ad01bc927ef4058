/*
 * Sets the five injectable public fields of a TimeSetReceiver. It can set all of them at once from
 * stored providers through injectMembers, or one at a time through the static methods that
 * TimeSetReceiver_Factory calls. The providers are stored in the same order as the fields they
 * feed: launcher, intent factory, context, issue-assist helper, preferences. Each static method
 * only assigns its argument, so a null value passes straight into the field. The null checks in
 * onReceive on context, issueAssistHelper and diagnosticPreferences then decide what runs.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeSetReceiver_MembersInjector implements MembersInjector<TimeSetReceiver> {
  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IssueAssistHelper> issueAssistHelperProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  /**
   * Keeps the providers without calling them; no value is read until injectMembers runs.
   */
  public TimeSetReceiver_MembersInjector(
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

  public static MembersInjector<TimeSetReceiver> create(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Context> contextProvider,
      Provider<IssueAssistHelper> issueAssistHelperProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new TimeSetReceiver_MembersInjector(jobIntentServiceLauncherProvider, intentFactoryProvider, contextProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(TimeSetReceiver instance) {
    // Every field is overwritten on each call in this fixed order, so injecting an existing
    // receiver replaces whatever it held before.
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectJobIntentServiceLauncher(TimeSetReceiver instance,
      JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectIntentFactory(TimeSetReceiver instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * A null context here makes TimeSetReceiver.onReceive return false without injecting or queueing
   * any work.
   */
  public static void injectContext(TimeSetReceiver instance, Context context) {
    instance.context = context;
  }

  /**
   * The helper may be null; onReceive then skips the issue-assist step but still queues both jobs
   * and returns true.
   */
  public static void injectIssueAssistHelper(TimeSetReceiver instance,
      IssueAssistHelper issueAssistHelper) {
    instance.issueAssistHelper = issueAssistHelper;
  }

  public static void injectDiagnosticPreferences(TimeSetReceiver instance,
      DiagnosticPreferences diagnosticPreferences) {
    // A null preferences object also skips issue assist, because onReceive checks it before
    // reading the accepted flag.
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
