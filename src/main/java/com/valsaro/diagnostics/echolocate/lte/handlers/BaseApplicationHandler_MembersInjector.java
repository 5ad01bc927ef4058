package com.valsaro.diagnostics.echolocate.lte.handlers;

import android.content.Context;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseApplicationHandler_MembersInjector implements MembersInjector<BaseApplicationHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public BaseApplicationHandler_MembersInjector(Provider<Context> contextProvider, Provider<AlarmManagerInstance> alarmManagerInstanceProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<BaseApplicationHandler> create(Provider<Context> contextProvider, Provider<AlarmManagerInstance> alarmManagerInstanceProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new BaseApplicationHandler_MembersInjector(contextProvider, alarmManagerInstanceProvider, diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseApplicationHandler instance) {
    injectContext(instance, contextProvider.get());
    injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectContext(BaseApplicationHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectAlarmManagerInstance(BaseApplicationHandler instance, AlarmManagerInstance alarmManagerInstance) {
    instance.alarmManagerInstance = alarmManagerInstance;
  }

  public static void injectDiagnosticPreferences(BaseApplicationHandler instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
