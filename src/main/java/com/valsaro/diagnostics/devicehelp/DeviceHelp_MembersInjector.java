/*
 * Sets DeviceHelp's two public injected fields, the diagnostics bus and the issues manager. They
 * are set either both at once from stored providers in injectMembers, or one at a time through the
 * static methods that DeviceHelp_Factory calls after construction.
 */
package com.valsaro.diagnostics.devicehelp;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelp_MembersInjector implements MembersInjector<DeviceHelp> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<DeviceHelpIssuesManager> deviceHelpManagerProvider;

  public DeviceHelp_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DeviceHelpIssuesManager> deviceHelpManagerProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.deviceHelpManagerProvider = deviceHelpManagerProvider;
  }

  public static MembersInjector<DeviceHelp> create(
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DeviceHelpIssuesManager> deviceHelpManagerProvider) {
    return new DeviceHelp_MembersInjector(diagnosticsBusProvider, deviceHelpManagerProvider);
  }

  @Override
  public void injectMembers(DeviceHelp instance) {
    // Pulls each provider once per call, bus first, overwriting any values the fields already
    // hold.
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectDeviceHelpManager(instance, deviceHelpManagerProvider.get());
  }

  /**
   * A direct field write, possible because DeviceHelp declares both fields public and non-final.
   */
  public static void injectDiagnosticsBus(DeviceHelp instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectDeviceHelpManager(DeviceHelp instance,
      DeviceHelpIssuesManager deviceHelpManager) {
    instance.deviceHelpManager = deviceHelpManager;
  }
}
