/*
 * Sets the three public @Inject fields of EchoAppConfigurationProvider from javax.inject
 * Providers. The constructor and create only keep the providers. Each injectMembers call asks
 * every provider for a value and assigns context, then GsonUtils, then DiagnosticPreferences. The
 * static inject methods each set one field from a given value and need no instance of this class.
 */
package com.valsaro.diagnostics.handshake;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoAppConfigurationProvider_MembersInjector implements MembersInjector<EchoAppConfigurationProvider> {
  /**
   * Providers are kept rather than values, so each injection gets whatever the provider returns at
   * that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public EchoAppConfigurationProvider_MembersInjector(Provider<Context> contextProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<EchoAppConfigurationProvider> create(
      Provider<Context> contextProvider, Provider<GsonUtils> gsonUtilsProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new EchoAppConfigurationProvider_MembersInjector(contextProvider, gsonUtilsProvider, diagnosticPreferencesProvider);
  }

  public static void injectContext(EchoAppConfigurationProvider instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticPreferences(EchoAppConfigurationProvider instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectGsonUtils(EchoAppConfigurationProvider instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  /**
   * Overwrites any values already in the fields and changes nothing else on the instance.
   */
  @Override
  public void injectMembers(EchoAppConfigurationProvider instance) {
    injectContext(instance, contextProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }
}
