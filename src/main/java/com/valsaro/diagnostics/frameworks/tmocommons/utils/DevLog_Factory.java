/*
 * Creates DevLog objects for Dagger and fills their injected fields from the context and
 * preferences providers held by the factory.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevLog_Factory implements Factory<DevLog> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public DevLog_Factory(
      Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static DevLog_Factory create(
      Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new DevLog_Factory(contextProvider, diagnosticPreferencesProvider);
  }

  public static DevLog newInstance() {
    return new DevLog();
  }

  @Override
  public DevLog get() {
    // The object is built first and then receives its context and preferences through member
    // injection, so newInstance alone returns a DevLog without those fields set. Each get call
    // asks both providers again.
    DevLog instance = newInstance();
    DevLog_MembersInjector.injectContext(instance, contextProvider.get());
    DevLog_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }
}
