/*
 * Sets the alarm manager and context fields of an EchoLocateCallEndedThresholdLauncher from two
 * providers, either through injectMembers or through the two static setters, which write the
 * public fields directly.
 */
package com.valsaro.diagnostics.echolocate.voice;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateCallEndedThresholdLauncher_MembersInjector implements MembersInjector<EchoLocateCallEndedThresholdLauncher> {
  /**
   * Providers are stored at construction and queried only in injectMembers, once per injection.
   */
  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<Context> contextProvider;

  public EchoLocateCallEndedThresholdLauncher_MembersInjector(
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<Context> contextProvider) {
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EchoLocateCallEndedThresholdLauncher> create(
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<Context> contextProvider) {
    return new EchoLocateCallEndedThresholdLauncher_MembersInjector(alarmManagerInstanceProvider, contextProvider);
  }

  @Override
  public void injectMembers(EchoLocateCallEndedThresholdLauncher instance) {
    // The alarm manager is assigned before the context; a provider that throws leaves the later
    // field null, and launch needs both.
    injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the field directly, which works because the launcher declares it public.
   */
  public static void injectAlarmManagerInstance(EchoLocateCallEndedThresholdLauncher instance,
      AlarmManagerInstance alarmManagerInstance) {
    instance.alarmManagerInstance = alarmManagerInstance;
  }

  public static void injectContext(EchoLocateCallEndedThresholdLauncher instance,
      Context context) {
    instance.context = context;
  }
}
