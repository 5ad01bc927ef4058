/*
 * Dagger factory for DeviceHelp. It constructs the object with the no-argument constructor, then
 * sets the diagnostics bus and issues manager fields through DeviceHelp_MembersInjector's static
 * methods, taking one value from each provider per get call.
 */
package com.valsaro.diagnostics.devicehelp;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelp_Factory implements Factory<DeviceHelp> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<DeviceHelpIssuesManager> deviceHelpManagerProvider;

  public DeviceHelp_Factory(Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DeviceHelpIssuesManager> deviceHelpManagerProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.deviceHelpManagerProvider = deviceHelpManagerProvider;
  }

  @Override
  public DeviceHelp get() {
    DeviceHelp instance = newInstance();
    // The bus is set before the manager. Each provider is called on every get, so whether the
    // fields share instances across calls depends on the providers.
    DeviceHelp_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DeviceHelp_MembersInjector.injectDeviceHelpManager(instance, deviceHelpManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get.
   */
  public static DeviceHelp_Factory create(Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<DeviceHelpIssuesManager> deviceHelpManagerProvider) {
    return new DeviceHelp_Factory(diagnosticsBusProvider, deviceHelpManagerProvider);
  }

  public static DeviceHelp newInstance() {
    return new DeviceHelp();
  }
}
