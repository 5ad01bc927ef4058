/*
 * Sets the two injected fields of DeviceDiagnosticConfiguration from the providers held since
 * construction. injectMembers asks each provider for a value on every call and assigns the bus
 * before the disposable manager. The static helpers assign one field each, so callers that already
 * hold values can skip the providers. create is a factory that does the same as calling the
 * constructor.
 */
package com.valsaro.diagnostics.frameworks.configurations;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDiagnosticConfiguration_MembersInjector implements MembersInjector<DeviceDiagnosticConfiguration> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<DisposableManager> disposableManagerProvider;

  public DeviceDiagnosticConfiguration_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.disposableManagerProvider = disposableManagerProvider;
  }

  public static MembersInjector<DeviceDiagnosticConfiguration> create(Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {
    return new DeviceDiagnosticConfiguration_MembersInjector(diagnosticsBusProvider, disposableManagerProvider);
  }

  @Override
  public void injectMembers(DeviceDiagnosticConfiguration instance) {
    // Provider.get runs once per injection, so whether instances share a bus depends on the
    // provider's scope.
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectDisposableManager(instance, disposableManagerProvider.get());
  }

  public static void injectDiagnosticsBus(DeviceDiagnosticConfiguration instance,
      DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectDisposableManager(DeviceDiagnosticConfiguration instance,
      DisposableManager disposableManager) {
    instance.disposableManager = disposableManager;
  }
}
