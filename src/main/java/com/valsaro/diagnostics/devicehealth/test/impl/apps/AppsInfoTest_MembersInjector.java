/*
 * Injects a DiagnosticsCore into the diagnosticsCore field of an AppsInfoTest through Dagger's
 * MembersInjector interface. injectMembers takes a value from the Provider on each call and passes
 * it to the static injectDiagnosticsCore, which can also be called directly with an explicit
 * value.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsInfoTest_MembersInjector implements MembersInjector<AppsInfoTest> {
  private final Provider<DiagnosticsCore> diagnosticsCoreProvider;

  public AppsInfoTest_MembersInjector(Provider<DiagnosticsCore> diagnosticsCoreProvider) {
    this.diagnosticsCoreProvider = diagnosticsCoreProvider;
  }

  public static MembersInjector<AppsInfoTest> create(
      Provider<DiagnosticsCore> diagnosticsCoreProvider) {
    return new AppsInfoTest_MembersInjector(diagnosticsCoreProvider);}

  public static void injectDiagnosticsCore(AppsInfoTest instance,
      DiagnosticsCore diagnosticsCore) {
    instance.diagnosticsCore = diagnosticsCore;
  }

  @Override
  public void injectMembers(AppsInfoTest instance) {
    injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
  }
}
