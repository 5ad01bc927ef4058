/*
 * Creates DiagnosticAgreementEventSource instances for Dagger from three providers, one each for
 * OptInStatus, DiagnosticsBus and Context. get constructs through newInstance and then fills the
 * three public fields through the members injector's static setters, calling each provider once
 * per instance. create and the constructor only store the providers, so no dependency is resolved
 * until get runs.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticAgreementEventSource_Factory implements Factory<DiagnosticAgreementEventSource> {
  private final Provider<OptInStatus> optInStatusProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<Context> contextProvider;

  public DiagnosticAgreementEventSource_Factory(Provider<OptInStatus> optInStatusProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<Context> contextProvider) {
    this.optInStatusProvider = optInStatusProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosticAgreementEventSource get() {
    // The three fields are written only after the constructor returns, and they are all set by the
    // time the returned instance can be started.
    DiagnosticAgreementEventSource instance = newInstance();
    DiagnosticAgreementEventSource_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    DiagnosticAgreementEventSource_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DiagnosticAgreementEventSource_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DiagnosticAgreementEventSource_Factory create(
      Provider<OptInStatus> optInStatusProvider, Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<Context> contextProvider) {
    return new DiagnosticAgreementEventSource_Factory(optInStatusProvider, diagnosticsBusProvider, contextProvider);
  }

  public static DiagnosticAgreementEventSource newInstance() {
    return new DiagnosticAgreementEventSource();
  }
}
