/*
 * Fills the two injected fields of AllApplicationsHandler from Dagger providers. Each
 * injectMembers call asks both providers once and assigns the results; the static inject methods
 * each set one field and need no injector instance.
 */
package com.valsaro.diagnostics.echolocate.nr5G.handlers;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllApplicationsHandler_MembersInjector implements MembersInjector<AllApplicationsHandler> {
  /**
   * Supplies the preferences field on each injection.
   */
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<TriggerApplicationManager> triggerApplicationManagerProvider;


  public AllApplicationsHandler_MembersInjector(Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<TriggerApplicationManager> triggerApplicationManagerProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.triggerApplicationManagerProvider = triggerApplicationManagerProvider;
  }

  public static MembersInjector<AllApplicationsHandler> create(Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<TriggerApplicationManager> triggerApplicationManagerProvider) {
    return new AllApplicationsHandler_MembersInjector(diagnosticPreferencesProvider, triggerApplicationManagerProvider);
  }

  @Override
  public void injectMembers(AllApplicationsHandler instance) {
    // Each call takes fresh values from the providers, so whether instances are shared depends on
    // the providers' scope.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectTriggerApplicationManager(instance, triggerApplicationManagerProvider.get());
  }

  public static void injectDiagnosticPreferences(AllApplicationsHandler instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectTriggerApplicationManager(AllApplicationsHandler instance, TriggerApplicationManager triggerApplicationManager) {
    instance.triggerApplicationManager = triggerApplicationManager;
  }
}
