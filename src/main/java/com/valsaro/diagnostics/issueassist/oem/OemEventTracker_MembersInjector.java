/*
 * Fills OemEventTracker's diagnosticsBus field from a Dagger provider. injectMembers takes a bus
 * from the provider on each call and passes it to the static injectDiagnosticsBus, which assigns
 * the public field directly.
 */
package com.valsaro.diagnostics.issueassist.oem;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OemEventTracker_MembersInjector implements MembersInjector<OemEventTracker> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  public OemEventTracker_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with this provider.
   */
  public static MembersInjector<OemEventTracker> create(
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    return new OemEventTracker_MembersInjector(diagnosticsBusProvider);
  }

  @Override
  public void injectMembers(OemEventTracker instance) {
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
  }

  public static void injectDiagnosticsBus(
      OemEventTracker instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }
}
