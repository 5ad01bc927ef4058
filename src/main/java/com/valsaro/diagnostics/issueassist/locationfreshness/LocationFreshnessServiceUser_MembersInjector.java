/*
 * Dagger members injector that sets the public diagnosticsBus field of
 * LocationFreshnessServiceUser. injectMembers takes one value from the provider per call; the
 * static injectDiagnosticsBus sets the field from a value given directly. The dataCollector field
 * is not touched here and is assigned by the service user's constructor.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFreshnessServiceUser_MembersInjector implements MembersInjector<LocationFreshnessServiceUser> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  public LocationFreshnessServiceUser_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
  }

  public static MembersInjector<LocationFreshnessServiceUser> create(
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    return new LocationFreshnessServiceUser_MembersInjector(diagnosticsBusProvider);
  }

  @Override
  public void injectMembers(LocationFreshnessServiceUser instance) {
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
  }

  public static void injectDiagnosticsBus(
      LocationFreshnessServiceUser instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }
}
