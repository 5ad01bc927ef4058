/*
 * Dagger factory that builds ready-to-use LogLevelReceiver objects. get() constructs a bare
 * receiver, then fills devLog and diagnosticPreferences through LogLevelReceiver_MembersInjector's
 * static setters. It asks each provider once per new instance.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils.log;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogLevelReceiver_Factory implements Factory<LogLevelReceiver> {
  private final Provider<DevLog> devLogProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public LogLevelReceiver_Factory(Provider<DevLog> devLogProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.devLogProvider = devLogProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  @Override
  public LogLevelReceiver get() {
    // The new receiver's injected fields are null until the two setter calls below run.
    LogLevelReceiver instance = newInstance();
    LogLevelReceiver_MembersInjector.injectDevLog(instance, devLogProvider.get());
    LogLevelReceiver_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no dependency is fetched until get() is called.
   */
  public static LogLevelReceiver_Factory create(Provider<DevLog> devLogProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new LogLevelReceiver_Factory(devLogProvider, diagnosticPreferencesProvider);
  }

  /**
   * Performs construction only, with no injection, for callers that set the fields themselves.
   */
  public static LogLevelReceiver newInstance() {
    return new LogLevelReceiver();
  }
}
