/*
 * Builds DiagnosticPreferences instances: get calls the no-argument constructor and then writes
 * context and utils through DiagnosticPreferences_MembersInjector, taking fresh values from the
 * providers on each call.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticPreferences_Factory implements Factory<DiagnosticPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  public DiagnosticPreferences_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public DiagnosticPreferences get() {
    // context and utils stay unset until the next two lines run.
    DiagnosticPreferences instance = newInstance();
    DiagnosticPreferences_MembersInjector.injectContext(instance, contextProvider.get());
    DiagnosticPreferences_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * create stores the providers without calling them.
   */
  public static DiagnosticPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    return new DiagnosticPreferences_Factory(contextProvider, utilsProvider);
  }

  public static DiagnosticPreferences newInstance() {
    return new DiagnosticPreferences();
  }
}
