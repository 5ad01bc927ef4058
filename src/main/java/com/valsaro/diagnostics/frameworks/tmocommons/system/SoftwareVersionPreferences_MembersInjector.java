/*
 * Fills the inherited context and utils members of an existing SoftwareVersionPreferences from two
 * providers, reusing DiagnosticPreferences_MembersInjector because SoftwareVersionPreferences
 * declares no fields of its own.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoftwareVersionPreferences_MembersInjector
    implements MembersInjector<SoftwareVersionPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  public SoftwareVersionPreferences_MembersInjector(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SoftwareVersionPreferences> create(
      Provider<Context> contextProvider, Provider<Utils> utilsProvider) {
    return new SoftwareVersionPreferences_MembersInjector(contextProvider, utilsProvider);
  }

  @Override
  public void injectMembers(SoftwareVersionPreferences instance) {
    // Context is set before Utils, the same order the factory's get uses, and both values are
    // fetched from the providers on every call.
    DiagnosticPreferences_MembersInjector.injectContext(instance, contextProvider.get());
    DiagnosticPreferences_MembersInjector.injectUtils(instance, utilsProvider.get());
  }
}
