/*
 * Dagger members injector that assigns the diagnosticBus field of a ReportsConfigurationManager.
 * injectMembers asks the provider for a bus on each call, while the static injectDiagnosticBus
 * takes the bus directly and is what ReportsConfigurationManager_Factory calls after construction.
 */
package com.valsaro.diagnostics.reports;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsConfigurationManager_MembersInjector
    implements MembersInjector<ReportsConfigurationManager> {
  private final Provider<DiagnosticsBus> diagnosticBusProvider;

  public ReportsConfigurationManager_MembersInjector(
      Provider<DiagnosticsBus> diagnosticBusProvider) {
    this.diagnosticBusProvider = diagnosticBusProvider;
  }

  public static MembersInjector<ReportsConfigurationManager> create(
      Provider<DiagnosticsBus> diagnosticBusProvider) {
    return new ReportsConfigurationManager_MembersInjector(diagnosticBusProvider);
  }

  @Override
  public void injectMembers(ReportsConfigurationManager instance) {
    injectDiagnosticBus(instance, diagnosticBusProvider.get());
  }

  public static void injectDiagnosticBus(
      ReportsConfigurationManager instance, DiagnosticsBus diagnosticBus) {
    // A direct field write, so diagnosticBus has to stay non-final and visible to this class.
    instance.diagnosticBus = diagnosticBus;
  }
}
