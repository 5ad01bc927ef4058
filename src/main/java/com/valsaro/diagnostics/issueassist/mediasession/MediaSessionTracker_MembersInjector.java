/*
 * Assigns the injected DiagnosticsBus of MediaSessionTracker. injectMembers resolves the provider
 * once per call and writes the public field directly.
 */
package com.valsaro.diagnostics.issueassist.mediasession;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaSessionTracker_MembersInjector implements MembersInjector<MediaSessionTracker> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  public MediaSessionTracker_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
  }

  public static MembersInjector<MediaSessionTracker> create(
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    return new MediaSessionTracker_MembersInjector(diagnosticsBusProvider);
  }

  @Override
  public void injectMembers(MediaSessionTracker instance) {
    // Runs from the tracker's constructor, before the bus subscription that needs this field.
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
  }

  public static void injectDiagnosticsBus(MediaSessionTracker instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }
}
