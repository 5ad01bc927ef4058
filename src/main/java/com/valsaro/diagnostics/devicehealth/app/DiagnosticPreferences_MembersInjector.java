/*
 * Sets the context and utils fields of a DiagnosticPreferences instance. Its static helpers are
 * also called by CorePreferences_Factory, CorePreferences_MembersInjector and
 * DiagnosticPreferences_Factory, so every field write for the preferences classes shown here goes
 * through this class.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticPreferences_MembersInjector implements MembersInjector<DiagnosticPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  public DiagnosticPreferences_MembersInjector(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<DiagnosticPreferences> create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    return new DiagnosticPreferences_MembersInjector(contextProvider, utilsProvider);
  }

  @Override
  public void injectMembers(DiagnosticPreferences instance) {
    // Context is set first, then utils, with one provider call each.
    injectContext(instance, contextProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectContext(DiagnosticPreferences instance, Context context) {
    // Direct field write; the subclass CorePreferences gets its context the same way.
    instance.context = context;
  }

  public static void injectUtils(DiagnosticPreferences instance, Utils utils) {
    instance.utils = utils;
  }
}
