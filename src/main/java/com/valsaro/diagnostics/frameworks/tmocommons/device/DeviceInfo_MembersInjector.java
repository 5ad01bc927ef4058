/*
 * Sets DeviceInfo's two injected fields from providers. It does so either all at once through
 * injectMembers, or one field at a time through the static helpers, which DeviceInfo_Factory also
 * calls. The helpers write the public fields directly, so they only change what later calls see,
 * such as getAndroidId, which reads context, and getPreInstalledClientVersion(Context), which
 * reads diagnosticPreferences.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.device;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfo_MembersInjector implements MembersInjector<DeviceInfo> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<Context> contextProvider;

  public DeviceInfo_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<Context> contextProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(DeviceInfo instance) {
    // Preferences are set before the context, and each provider's get() is called once per
    // injection.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<DeviceInfo> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<Context> contextProvider) {
    return new DeviceInfo_MembersInjector(diagnosticPreferencesProvider, contextProvider);
  }

  public static void injectDiagnosticPreferences(DeviceInfo instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectContext(DeviceInfo instance, Context context) {
    instance.context = context;
  }
}
