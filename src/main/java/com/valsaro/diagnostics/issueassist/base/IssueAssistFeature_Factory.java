/*
 * Dagger Factory for IssueAssistFeature. get() constructs one through newInstance, whose
 * constructor injects itself via the app component. It then sets optInStatus and
 * diagnosticPreferences again from this factory's two providers.
 */
package com.valsaro.diagnostics.issueassist.base;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueAssistFeature_Factory implements Factory<IssueAssistFeature> {
  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public IssueAssistFeature_Factory(Provider<OptInStatus> optInStatusProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.optInStatusProvider = optInStatusProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  @Override
  public IssueAssistFeature get() {
    // Because the fields are overwritten below, isEnabled and isLegacyFunctionalityEnabled read
    // the objects from these providers, not the ones from the component call.
    IssueAssistFeature instance = newInstance();
    IssueAssistFeature_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    IssueAssistFeature_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  public static IssueAssistFeature_Factory create(Provider<OptInStatus> optInStatusProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new IssueAssistFeature_Factory(optInStatusProvider, diagnosticPreferencesProvider);
  }

  /**
   * Needs the app component to be ready, because the constructor calls it.
   */
  public static IssueAssistFeature newInstance() {
    return new IssueAssistFeature();
  }
}
