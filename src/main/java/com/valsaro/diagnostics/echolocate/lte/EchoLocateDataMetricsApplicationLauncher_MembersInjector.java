/*
 * Fills the three injected public fields of EchoLocateDataMetricsApplicationLauncher from
 * providers given at construction. On every call, injectMembers asks each provider for a value, in
 * the order context, alarm manager instance, preferences. It hands each value to a static setter
 * that assigns one field directly. The static setters can also be called alone to set a single
 * field.
 */
package com.valsaro.diagnostics.echolocate.lte;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateDataMetricsApplicationLauncher_MembersInjector implements MembersInjector<EchoLocateDataMetricsApplicationLauncher> {
  /**
   * Asked for a value on each injectMembers call; this class keeps no value of its own.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public EchoLocateDataMetricsApplicationLauncher_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<EchoLocateDataMetricsApplicationLauncher> create(
      Provider<Context> contextProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new EchoLocateDataMetricsApplicationLauncher_MembersInjector(contextProvider, alarmManagerInstanceProvider, diagnosticPreferencesProvider);
  }

  /**
   * Each get() result is assigned as is, with no null check in this class.
   */
  @Override
  public void injectMembers(EchoLocateDataMetricsApplicationLauncher instance) {
    injectContext(instance, contextProvider.get());
    injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectContext(EchoLocateDataMetricsApplicationLauncher instance,
      Context context) {
    instance.context = context;
  }

  public static void injectAlarmManagerInstance(EchoLocateDataMetricsApplicationLauncher instance,
      AlarmManagerInstance alarmManagerInstance) {
    instance.alarmManagerInstance = alarmManagerInstance;
  }

  public static void injectDiagnosticPreferences(
      EchoLocateDataMetricsApplicationLauncher instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
