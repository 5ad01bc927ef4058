/*
 * Fills the context and utils fields that CorePreferences inherits from DiagnosticPreferences,
 * delegating each write to DiagnosticPreferences_MembersInjector. It performs the same two writes
 * as CorePreferences_Factory.get, but on an instance created elsewhere.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CorePreferences_MembersInjector implements MembersInjector<CorePreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  public CorePreferences_MembersInjector(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CorePreferences> create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    return new CorePreferences_MembersInjector(contextProvider, utilsProvider);
  }

  @Override
  public void injectMembers(CorePreferences instance) {
    // Context is set before utils, and each provider is called once per injection.
    DiagnosticPreferences_MembersInjector.injectContext(instance, contextProvider.get());
    DiagnosticPreferences_MembersInjector.injectUtils(instance, utilsProvider.get());
  }
}
