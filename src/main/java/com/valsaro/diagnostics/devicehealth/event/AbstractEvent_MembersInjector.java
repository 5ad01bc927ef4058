/*
 * Sets an AbstractEvent's public diagnosticsBus field from a Provider. injectMembers asks the
 * provider for a bus and passes it to the static injectDiagnosticsBus, which writes the field
 * directly, so that field must stay visible to this package.
 */
package com.valsaro.diagnostics.devicehealth.event;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractEvent_MembersInjector implements MembersInjector<AbstractEvent> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  public AbstractEvent_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
  }

  public static MembersInjector<AbstractEvent> create(
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    return new AbstractEvent_MembersInjector(diagnosticsBusProvider);
  }

  @Override
  public void injectMembers(AbstractEvent instance) {
    // A new get() happens on every call, so whether events share one bus depends on the provider's
    // scope.
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
  }

  public static void injectDiagnosticsBus(
      AbstractEvent instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }
}
