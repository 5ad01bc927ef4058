/*
 * Dagger members injector that sets EchoLocateEventSource's public context and diagnosticsBus
 * fields from two providers. injectMembers pulls one value from each provider per call and writes
 * it through a static helper per field. Other generated code can call those helpers directly to
 * set a single field.
 */
package com.valsaro.diagnostics.echolocate;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateEventSource_MembersInjector implements MembersInjector<EchoLocateEventSource> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  public EchoLocateEventSource_MembersInjector(Provider<Context> contextProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
  }

  public static MembersInjector<EchoLocateEventSource> create(Provider<Context> contextProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    return new EchoLocateEventSource_MembersInjector(contextProvider, diagnosticsBusProvider);
  }

  @Override
  public void injectMembers(EchoLocateEventSource instance) {
    // Context is injected before the bus; whether each get() returns a new or a shared instance
    // depends on the provider's scope.
    injectContext(instance, contextProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
  }

  public static void injectContext(EchoLocateEventSource instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticsBus(EchoLocateEventSource instance,
      DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }
}
