/*
 * Builds CustomerCareCallHandler instances for the dependency graph from six providers, one per
 * injected field. get() constructs the handler, whose constructor runs its own component
 * injection. It then assigns each field again from the matching provider through
 * CustomerCareCallHandler_MembersInjector, so the provider values are the ones left in place.
 * create wraps the providers in a new factory, and newInstance returns a handler with only the
 * constructor's injection.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.frameworks.service.StartService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerCareCallHandler_Factory implements Factory<CustomerCareCallHandler> {
  /**
   * Providers are kept rather than values, so each get() call asks them again for the six
   * dependencies.
   */
  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private final Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CorePreferences> preferencesProvider;

  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<StartService> startServiceProvider;

  public CustomerCareCallHandler_Factory(Provider<DiagnosticsManager> diagnosticsManagerProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<Context> contextProvider, Provider<CorePreferences> preferencesProvider, Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<StartService> startServiceProvider) {
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
    this.diagnosticsIntentFactoryProvider = diagnosticsIntentFactoryProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.startServiceProvider = startServiceProvider;
  }

  @Override
  public CustomerCareCallHandler get() {
    CustomerCareCallHandler instance = new CustomerCareCallHandler();
    // Assignments follow the fields' declaration order, and each provider's get() runs once per
    // handler built.
    CustomerCareCallHandler_MembersInjector.injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
    CustomerCareCallHandler_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    CustomerCareCallHandler_MembersInjector.injectContext(instance, contextProvider.get());
    CustomerCareCallHandler_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    CustomerCareCallHandler_MembersInjector.injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    CustomerCareCallHandler_MembersInjector.injectStartService(instance, startServiceProvider.get());
    return instance;
  }

  /**
   * Forwards the providers in the constructor's order. Each has a distinct type, so a wrong order
   * would not compile.
   */
  public static CustomerCareCallHandler_Factory create(Provider<DiagnosticsManager> diagnosticsManagerProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<Context> contextProvider, Provider<CorePreferences> preferencesProvider, Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<StartService> startServiceProvider) {
    return new CustomerCareCallHandler_Factory(diagnosticsManagerProvider, diagnosticsIntentFactoryProvider, contextProvider, preferencesProvider, deviceHealthFeatureProvider, startServiceProvider);
  }

  /**
   * Skips all providers, so the handler holds just what the component injection in its constructor
   * set.
   */
  public static CustomerCareCallHandler newInstance() {
    return new CustomerCareCallHandler();
  }
}
