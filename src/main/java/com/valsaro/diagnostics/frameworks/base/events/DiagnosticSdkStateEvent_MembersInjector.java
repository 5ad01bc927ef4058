/*
 * Writes a DiagnosticsBus from the provider into the public field of an existing
 * DiagnosticSdkStateEvent; injectMembers queries the provider once and delegates to the static
 * injectDiagnosticsBus.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticSdkStateEvent_MembersInjector implements MembersInjector<DiagnosticSdkStateEvent> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  public DiagnosticSdkStateEvent_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
  }

  public static MembersInjector<DiagnosticSdkStateEvent> create(
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    return new DiagnosticSdkStateEvent_MembersInjector(diagnosticsBusProvider);
  }

  @Override
  public void injectMembers(DiagnosticSdkStateEvent instance) {
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
  }

  public static void injectDiagnosticsBus(DiagnosticSdkStateEvent instance,
      DiagnosticsBus diagnosticsBus) {
    // submit dereferences this field, so it must be set before submit is called on the event.
    instance.diagnosticsBus = diagnosticsBus;
  }
}
