/*
 * Builds DiagnosticServiceHelper for Dagger. get() calls the no-argument constructor, then writes
 * the core, feature and context from the three providers through
 * DiagnosticServiceHelper_MembersInjector. The constructor has already injected its own fields and
 * run its READ_PHONE_STATE check. The values written afterward therefore replace those fields but
 * do not change which managers were taken. Each get() call builds a new helper.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticServiceHelper_Factory
    implements Factory<DiagnosticServiceHelper> {
  private final Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<Context> contextProvider;

  public DiagnosticServiceHelper_Factory(Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<Context> contextProvider) {
    this.diagnosticsCoreProvider = diagnosticsCoreProvider;
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosticServiceHelper get() {
    DiagnosticServiceHelper instance = newInstance();
    DiagnosticServiceHelper_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticServiceHelper_MembersInjector.injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    DiagnosticServiceHelper_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DiagnosticServiceHelper_Factory create(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<Context> contextProvider) {
    return new DiagnosticServiceHelper_Factory(diagnosticsCoreProvider, deviceHealthFeatureProvider, contextProvider);
  }

  /**
   * Only runs the helper constructor, which fills its own fields; the provider values are not used
   * here.
   */
  public static DiagnosticServiceHelper newInstance() {
    return new DiagnosticServiceHelper();
  }
}
