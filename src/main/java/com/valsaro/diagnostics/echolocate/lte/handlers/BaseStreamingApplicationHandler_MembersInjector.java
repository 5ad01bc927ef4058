package com.valsaro.diagnostics.echolocate.lte.handlers;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base-class fields first, then this class's own diagnosticPreferences. Both must be
 * set, because the base class and this class each read their own field.
 */
public final class BaseStreamingApplicationHandler_MembersInjector implements MembersInjector<BaseStreamingApplicationHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public BaseStreamingApplicationHandler_MembersInjector(Provider<Context> contextProvider, Provider<AlarmManagerInstance> alarmManagerInstanceProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<BaseStreamingApplicationHandler> create(Provider<Context> contextProvider, Provider<AlarmManagerInstance> alarmManagerInstanceProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new BaseStreamingApplicationHandler_MembersInjector(contextProvider, alarmManagerInstanceProvider, diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseStreamingApplicationHandler instance) {
    BaseApplicationHandler_MembersInjector.injectContext(instance, contextProvider.get());
    BaseApplicationHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    // This is a second get() call. The two fields hold the same object only if the provider
    // returns a shared instance.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectDiagnosticPreferences(BaseStreamingApplicationHandler instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
