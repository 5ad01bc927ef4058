/*
 * Sets the two public @Inject fields of DiagnosticsFactory. injectMembers takes one value from
 * each held provider on every call and passes it to the static setters, which write straight to
 * the fields; DiagnosticsFactory triggers this from its constructor.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsFactory_MembersInjector implements MembersInjector<DiagnosticsFactory> {
  private final Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  public DiagnosticsFactory_MembersInjector(
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider) {
    this.diagnosticsTestsStorageProvider = diagnosticsTestsStorageProvider;
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
  }

  public static MembersInjector<DiagnosticsFactory> create(
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider) {
    return new DiagnosticsFactory_MembersInjector(
        diagnosticsTestsStorageProvider, deviceHealthFeatureProvider);
  }

  @Override
  public void injectMembers(DiagnosticsFactory instance) {
    // The two assignments do not depend on each other. Each provider's get() is called once per
    // injected instance, so whether instances are shared between factories depends on how the
    // providers are scoped.
    injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
  }

  public static void injectDiagnosticsTestsStorage(
      DiagnosticsFactory instance, DiagnosticsTestsStorage diagnosticsTestsStorage) {
    instance.diagnosticsTestsStorage = diagnosticsTestsStorage;
  }

  public static void injectDeviceHealthFeature(
      DiagnosticsFactory instance, DeviceHealthFeature deviceHealthFeature) {
    instance.deviceHealthFeature = deviceHealthFeature;
  }
}
