/*
 * Dagger Factory for SoftwareVersionPreferences: get builds an instance with the no-argument
 * constructor and then fills the context and utils members declared on DiagnosticPreferences,
 * through that class's members injector, from the two stored providers; newInstance skips that
 * filling.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoftwareVersionPreferences_Factory implements Factory<SoftwareVersionPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  public SoftwareVersionPreferences_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public SoftwareVersionPreferences get() {
    SoftwareVersionPreferences instance = newInstance();
    // Each get asks both providers again, so whether Context and Utils are shared between
    // instances depends on how the providers are scoped.
    DiagnosticPreferences_MembersInjector.injectContext(instance, contextProvider.get());
    DiagnosticPreferences_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  public static SoftwareVersionPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    return new SoftwareVersionPreferences_Factory(contextProvider, utilsProvider);
  }

  public static SoftwareVersionPreferences newInstance() {
    return new SoftwareVersionPreferences();
  }
}
