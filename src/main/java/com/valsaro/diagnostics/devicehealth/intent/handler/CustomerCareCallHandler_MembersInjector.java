/*
 * Fills the six injected fields of an existing CustomerCareCallHandler from providers.
 * injectMembers pulls one value from each provider and passes it to a static per-field setter. The
 * same setters are called directly by CustomerCareCallHandler_Factory after it constructs the
 * handler. Fields are written one by one with no null check, so a provider returning null leaves
 * that field null.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.frameworks.service.StartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerCareCallHandler_MembersInjector implements MembersInjector<CustomerCareCallHandler> {
  /**
   * One provider is kept per field, so each injectMembers call asks for current values instead of
   * reusing values captured at creation.
   */
  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private final Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CorePreferences> preferencesProvider;

  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<StartService> startServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public CustomerCareCallHandler_MembersInjector(Provider<DiagnosticsManager> diagnosticsManagerProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<Context> contextProvider, Provider<CorePreferences> preferencesProvider, Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<StartService> startServiceProvider) {
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
    this.diagnosticsIntentFactoryProvider = diagnosticsIntentFactoryProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.startServiceProvider = startServiceProvider;
  }

  @Override
  public void injectMembers(CustomerCareCallHandler instance) {
    // The order matches the field declarations in CustomerCareCallHandler. The setters only
    // assign, so no field depends on another being set first.
    injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
    injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    injectStartService(instance, startServiceProvider.get());
  }

  /**
   * Each static setter writes straight to the public field, so it can be called on a handler built
   * elsewhere, as the factory does.
   */
  public static void injectDiagnosticsManager(CustomerCareCallHandler instance, DiagnosticsManager diagnosticsManager) {
    instance.diagnosticsManager = diagnosticsManager;
  }

  public static void injectDiagnosticsIntentFactory(CustomerCareCallHandler instance, DiagnosticsIntentFactory diagnosticsIntentFactory) {
    instance.diagnosticsIntentFactory = diagnosticsIntentFactory;
  }

  public static void injectContext(CustomerCareCallHandler instance, Context context) {
    instance.context = context;
  }

  /**
   * preferences feeds isDiagnosticsOutdated, which reads the last diagnostic time and the validity
   * period from it.
   */
  public static void injectPreferences(CustomerCareCallHandler instance, CorePreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDeviceHealthFeature(CustomerCareCallHandler instance, DeviceHealthFeature deviceHealthFeature) {
    instance.deviceHealthFeature = deviceHealthFeature;
  }

  public static void injectStartService(CustomerCareCallHandler instance, StartService startService) {
    instance.startService = startService;
  }

  /**
   * Static entry point that matches the constructor, with the providers in field order.
   */
  public static MembersInjector<CustomerCareCallHandler> create(Provider<DiagnosticsManager> diagnosticsManagerProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<Context> contextProvider, Provider<CorePreferences> preferencesProvider, Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<StartService> startServiceProvider) {
    return new CustomerCareCallHandler_MembersInjector(diagnosticsManagerProvider, diagnosticsIntentFactoryProvider, contextProvider, preferencesProvider, deviceHealthFeatureProvider, startServiceProvider);
  }
}
