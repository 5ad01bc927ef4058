/*
 * Dagger MembersInjector that fills the opt-in status and diagnostic preferences fields of an
 * existing IssueAssistFeature. injectMembers reads each provider once and passes the value to a
 * static setter, and the factory also calls those setters directly.
 */
package com.valsaro.diagnostics.issueassist.base;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueAssistFeature_MembersInjector implements MembersInjector<IssueAssistFeature> {
  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public IssueAssistFeature_MembersInjector(Provider<OptInStatus> optInStatusProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.optInStatusProvider = optInStatusProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<IssueAssistFeature> create(
      Provider<OptInStatus> optInStatusProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new IssueAssistFeature_MembersInjector(optInStatusProvider, diagnosticPreferencesProvider);
  }

  /**
   * isEnabled needs only optInStatus. isLegacyFunctionalityEnabled reads optInStatus first and
   * touches diagnosticPreferences only when diagnostics are allowed.
   */
  @Override
  public void injectMembers(IssueAssistFeature instance) {
    injectOptInStatus(instance, optInStatusProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  /**
   * Controls isEnabled, which returns this object's diagnostics-allowed flag.
   */
  public static void injectOptInStatus(IssueAssistFeature instance, OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }

  public static void injectDiagnosticPreferences(IssueAssistFeature instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
