/*
 * Fills the three @Inject fields of UserDiagnosticProgressPublisher from providers held since
 * construction. injectMembers asks each provider for a value on every call and assigns context,
 * then diagnosticsManager, then testGroups. Those are the fields onDiagnosticCompleted relies on.
 * The static inject methods each set one field and can be called on their own.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDiagnosticProgressPublisher_MembersInjector
    implements MembersInjector<UserDiagnosticProgressPublisher> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private final Provider<TestGroups> testGroupsProvider;

  public UserDiagnosticProgressPublisher_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<TestGroups> testGroupsProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
    this.testGroupsProvider = testGroupsProvider;
  }

  /**
   * Simply wraps the constructor, keeping the provider order context, diagnosticsManager,
   * testGroups.
   */
  public static MembersInjector<UserDiagnosticProgressPublisher> create(
      Provider<Context> contextProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<TestGroups> testGroupsProvider) {
    return new UserDiagnosticProgressPublisher_MembersInjector(
        contextProvider, diagnosticsManagerProvider, testGroupsProvider);
  }

  @Override
  public void injectMembers(UserDiagnosticProgressPublisher instance) {
    injectContext(instance, contextProvider.get());
    injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
    // The TestGroups instance comes from its provider, so its scope decides whether publishers
    // share one instance.
    injectTestGroups(instance, testGroupsProvider.get());
  }

  public static void injectContext(UserDiagnosticProgressPublisher instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticsManager(
      UserDiagnosticProgressPublisher instance, DiagnosticsManager diagnosticsManager) {
    instance.diagnosticsManager = diagnosticsManager;
  }

  public static void injectTestGroups(
      UserDiagnosticProgressPublisher instance, TestGroups testGroups) {
    instance.testGroups = testGroups;
  }
}
