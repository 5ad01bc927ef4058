/*
 * Builds DeviceInfo for Dagger. get() constructs the object, whose own constructor already runs
 * injection, then sets diagnosticPreferences and context again from this factory's providers. Each
 * get() makes a new instance, so the constructor's version lookups and preference access run every
 * time.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.device;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<Context> contextProvider;

  public DeviceInfo_Factory(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<Context> contextProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    DeviceInfo instance = newInstance();
    // These assignments happen after the constructor has finished, so they cannot change the
    // versions it already computed.
    DeviceInfo_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    DeviceInfo_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DeviceInfo_Factory create(Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
        Provider<Context> contextProvider) {
    return new DeviceInfo_Factory(diagnosticPreferencesProvider, contextProvider);
  }

  public static DeviceInfo newInstance() {
    return new DeviceInfo();
  }
}
