/*
 * Dagger factory for SystemCrashDetector. get() runs the no-argument constructor, which performs
 * its own component injection. It then assigns context and then preferences from their providers
 * through the members injector helpers. create() only wraps the providers, and newInstance() skips
 * the provider assignments.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemCrashDetector_Factory implements Factory<SystemCrashDetector> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticPreferences> preferencesProvider;

  public SystemCrashDetector_Factory(Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SystemCrashDetector get() {
    SystemCrashDetector instance = newInstance();
    // These writes happen after the constructor returns, so they replace whatever the
    // constructor's own injection stored in the two fields.
    SystemCrashDetector_MembersInjector.injectContext(instance, contextProvider.get());
    SystemCrashDetector_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static SystemCrashDetector_Factory create(Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> preferencesProvider) {
    return new SystemCrashDetector_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Leaves both fields to the constructor's own injection.
   */
  public static SystemCrashDetector newInstance() {
    return new SystemCrashDetector();
  }
}
