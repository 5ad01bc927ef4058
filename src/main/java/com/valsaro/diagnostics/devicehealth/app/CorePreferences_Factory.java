/*
 * Builds CorePreferences: get creates an instance with the no-argument constructor and then sets
 * its inherited context and utils fields through DiagnosticPreferences_MembersInjector. Each call
 * to get queries both providers again.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CorePreferences_Factory implements Factory<CorePreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  public CorePreferences_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public CorePreferences get() {
    // The constructor runs before injection, so context and utils are still unset while it
    // executes.
    CorePreferences instance = newInstance();
    DiagnosticPreferences_MembersInjector.injectContext(instance, contextProvider.get());
    DiagnosticPreferences_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * create only stores the providers and calls neither of them.
   */
  public static CorePreferences_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    return new CorePreferences_Factory(contextProvider, utilsProvider);
  }

  public static CorePreferences newInstance() {
    return new CorePreferences();
  }
}
