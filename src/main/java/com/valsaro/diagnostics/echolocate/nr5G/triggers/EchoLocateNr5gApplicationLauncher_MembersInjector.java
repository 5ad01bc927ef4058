package com.valsaro.diagnostics.echolocate.nr5G.triggers;

import android.content.Context;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateNr5gApplicationLauncher_MembersInjector implements MembersInjector<EchoLocateNr5gApplicationLauncher> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;


  public EchoLocateNr5gApplicationLauncher_MembersInjector(Provider<Context> contextProvider, Provider<AlarmManagerInstance> alarmManagerInstanceProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<EchoLocateNr5gApplicationLauncher> create(Provider<Context> contextProvider, Provider<AlarmManagerInstance> alarmManagerInstanceProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new EchoLocateNr5gApplicationLauncher_MembersInjector(contextProvider, alarmManagerInstanceProvider, diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(EchoLocateNr5gApplicationLauncher instance) {
    injectContext(instance, contextProvider.get());
    injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectContext(EchoLocateNr5gApplicationLauncher instance, Context context) {
    instance.context = context;
  }

  public static void injectAlarmManagerInstance(EchoLocateNr5gApplicationLauncher instance, AlarmManagerInstance alarmManagerInstance) {
    instance.alarmManagerInstance = alarmManagerInstance;
  }

  public static void injectDiagnosticPreferences(EchoLocateNr5gApplicationLauncher instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
