/*
 * Dagger members injector for SystemCrashDetector's two fields. injectMembers asks each provider
 * once and assigns the context, then the preferences. The static helpers are shared with the
 * factory, which calls them after construction.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemCrashDetector_MembersInjector implements MembersInjector<SystemCrashDetector> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticPreferences> preferencesProvider;

  public SystemCrashDetector_MembersInjector(Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(SystemCrashDetector instance) {
    // Each call queries both providers again, and the two writes do not depend on each other.
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<SystemCrashDetector> create(Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> preferencesProvider) {
    return new SystemCrashDetector_MembersInjector(contextProvider, preferencesProvider);
  }

  public static void injectContext(SystemCrashDetector instance, Context context) {
    // A direct field write, which requires the field to stay non-private.
    instance.context = context;
  }

  public static void injectPreferences(SystemCrashDetector instance,
      DiagnosticPreferences preferences) {
    // Same direct-write rule as the context field.
    instance.preferences = preferences;
  }
}
