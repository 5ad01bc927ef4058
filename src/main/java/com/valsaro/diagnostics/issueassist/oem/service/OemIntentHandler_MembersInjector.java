/*
 * Sets the three injected fields of an OemIntentHandler from Dagger providers. injectMembers calls
 * get once per provider for each instance and assigns preferences, bus and context in that order.
 * Each static inject method sets one field and can be used on its own. The assignments write the
 * handler's public fields directly, so those fields must stay visible to this package.
 */
package com.valsaro.diagnostics.issueassist.oem.service;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OemIntentHandler_MembersInjector implements MembersInjector<OemIntentHandler> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<Context> contextProvider;

  public OemIntentHandler_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<Context> contextProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<OemIntentHandler> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<Context> contextProvider) {
    return new OemIntentHandler_MembersInjector(diagnosticPreferencesProvider, diagnosticsBusProvider, contextProvider);
  }

  @Override
  public void injectMembers(OemIntentHandler instance) {
    // get is called on every injection, so whether handlers share one DiagnosticPreferences
    // depends on the provider's binding, not on this class.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectDiagnosticPreferences(OemIntentHandler instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectDiagnosticsBus(OemIntentHandler instance,
      DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectContext(OemIntentHandler instance, Context context) {
    instance.context = context;
  }
}
