/*
 * Dagger members injector that sets the two injected fields of an already constructed
 * LogLevelReceiver. injectMembers fetches DevLog, then DiagnosticPreferences, from its providers
 * and assigns them through static setters. LogLevelReceiver_Factory calls the same setters, so
 * both the construction path and the inject-an-existing-instance path assign the fields in one
 * place.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils.log;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogLevelReceiver_MembersInjector implements MembersInjector<LogLevelReceiver> {
  private final Provider<DevLog> devLogProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public LogLevelReceiver_MembersInjector(Provider<DevLog> devLogProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.devLogProvider = devLogProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<LogLevelReceiver> create(Provider<DevLog> devLogProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new LogLevelReceiver_MembersInjector(devLogProvider, diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(LogLevelReceiver instance) {
    // Calls get() on both providers on every call, so re-injecting a receiver replaces its
    // previous values.
    injectDevLog(instance, devLogProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  /**
   * Assigns the public field directly with no null check. If the provider supplies null, devLog
   * stays null, and setLogLevel then skips the update.
   */
  public static void injectDevLog(LogLevelReceiver instance, DevLog devLog) {
    instance.devLog = devLog;
  }

  public static void injectDiagnosticPreferences(LogLevelReceiver instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
