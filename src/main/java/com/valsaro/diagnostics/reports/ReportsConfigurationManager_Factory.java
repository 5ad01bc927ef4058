/*
 * Dagger factory for ReportsConfigurationManager. get builds a new instance through newInstance
 * and only afterwards assigns diagnosticBus via the members injector, so that assignment happens
 * after the constructor has finished. create wraps the provider, and each get call asks it for a
 * bus.
 */
package com.valsaro.diagnostics.reports;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsConfigurationManager_Factory
    implements Factory<ReportsConfigurationManager> {
  private final Provider<DiagnosticsBus> diagnosticBusProvider;

  public ReportsConfigurationManager_Factory(Provider<DiagnosticsBus> diagnosticBusProvider) {
    this.diagnosticBusProvider = diagnosticBusProvider;
  }

  @Override
  public ReportsConfigurationManager get() {
    ReportsConfigurationManager instance = newInstance();
    ReportsConfigurationManager_MembersInjector.injectDiagnosticBus(
        instance, diagnosticBusProvider.get());
    return instance;
  }

  public static ReportsConfigurationManager_Factory create(
      Provider<DiagnosticsBus> diagnosticBusProvider) {
    return new ReportsConfigurationManager_Factory(diagnosticBusProvider);
  }

  /** Proxies {@link ReportsConfigurationManager#ReportsConfigurationManager()}. */
  public static ReportsConfigurationManager newInstance() {
    return new ReportsConfigurationManager();
  }
}
