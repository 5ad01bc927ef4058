/*
 * Fills the three injected fields of an existing DiagnosticAgreementEventSource. injectMembers
 * pulls one value from each provider and passes it to the matching static setter. The factory
 * calls the same setters directly, so both paths write the fields in the same order: opt-in
 * status, bus, context.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticAgreementEventSource_MembersInjector implements MembersInjector<DiagnosticAgreementEventSource> {
  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<Context> contextProvider;

  public DiagnosticAgreementEventSource_MembersInjector(Provider<OptInStatus> optInStatusProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<Context> contextProvider) {
    this.optInStatusProvider = optInStatusProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DiagnosticAgreementEventSource> create(
      Provider<OptInStatus> optInStatusProvider, Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<Context> contextProvider) {
    return new DiagnosticAgreementEventSource_MembersInjector(optInStatusProvider, diagnosticsBusProvider, contextProvider);
  }

  @Override
  public void injectMembers(DiagnosticAgreementEventSource instance) {
    // Each provider is queried on every call, so injecting the same instance twice can replace the
    // fields with different objects when a provider does not return one shared value.
    injectOptInStatus(instance, optInStatusProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectOptInStatus(DiagnosticAgreementEventSource instance,
      OptInStatus optInStatus) {
    // These setters are plain assignments with no checks; a null value is stored and only fails
    // when start calls into it.
    instance.optInStatus = optInStatus;
  }

  public static void injectDiagnosticsBus(DiagnosticAgreementEventSource instance,
      DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectContext(DiagnosticAgreementEventSource instance, Context context) {
    instance.context = context;
  }
}
