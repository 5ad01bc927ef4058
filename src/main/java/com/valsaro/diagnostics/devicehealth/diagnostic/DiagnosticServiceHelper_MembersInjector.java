/*
 * Fills DiagnosticServiceHelper's injected fields from three providers. injectMembers takes one
 * value from each provider, in the order core, feature, context, and hands each to the matching
 * static setter. The static setters write the fields directly, so those fields must stay reachable
 * from this package; the factory calls them without going through injectMembers. Setting fields
 * this way does not re-run the helper's constructor, so the permission check and manager lookup
 * are not redone.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticServiceHelper_MembersInjector
    implements MembersInjector<DiagnosticServiceHelper> {
  private final Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<Context> contextProvider;

  public DiagnosticServiceHelper_MembersInjector(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<Context> contextProvider) {
    this.diagnosticsCoreProvider = diagnosticsCoreProvider;
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DiagnosticServiceHelper> create(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<Context> contextProvider) {
    return new DiagnosticServiceHelper_MembersInjector(diagnosticsCoreProvider, deviceHealthFeatureProvider, contextProvider);
  }

  @Override
  public void injectMembers(DiagnosticServiceHelper instance) {
    injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectDiagnosticsCore(DiagnosticServiceHelper instance,
      DiagnosticsCore diagnosticsCore) {
    instance.diagnosticsCore = diagnosticsCore;
  }

  public static void injectDeviceHealthFeature(DiagnosticServiceHelper instance,
      DeviceHealthFeature deviceHealthFeature) {
    instance.deviceHealthFeature = deviceHealthFeature;
  }

  public static void injectContext(DiagnosticServiceHelper instance, Context context) {
    instance.context = context;
  }
}
