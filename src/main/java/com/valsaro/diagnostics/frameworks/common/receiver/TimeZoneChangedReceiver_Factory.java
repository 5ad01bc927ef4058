/*
 * Builds TimeZoneChangedReceiver instances. Each get() constructs a receiver with its empty
 * constructor, then assigns intentFactory, startService and jobIntentServiceLauncher from three
 * stored providers through TimeZoneChangedReceiver_MembersInjector. The static create method takes
 * the providers in the same order as the constructor.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.frameworks.service.StartService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeZoneChangedReceiver_Factory implements Factory<TimeZoneChangedReceiver> {
  /**
   * Values are read from these providers only when get() builds a receiver, one call per provider
   * per receiver.
   */
  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<StartService> startServiceProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  public TimeZoneChangedReceiver_Factory(Provider<IntentFactory> intentFactoryProvider,
      Provider<StartService> startServiceProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
    this.startServiceProvider = startServiceProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
  }

  @Override
  public TimeZoneChangedReceiver get() {
    // Field injection follows construction because the receiver's constructor takes no arguments
    // and leaves every field null.
    TimeZoneChangedReceiver instance = newInstance();
    TimeZoneChangedReceiver_MembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
    TimeZoneChangedReceiver_MembersInjector.injectStartService(instance, startServiceProvider.get());
    TimeZoneChangedReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    return instance;
  }

  public static TimeZoneChangedReceiver_Factory create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<StartService> startServiceProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    return new TimeZoneChangedReceiver_Factory(intentFactoryProvider, startServiceProvider, jobIntentServiceLauncherProvider);
  }

  /**
   * Returns an uninjected receiver; its onReceive still works after SDK init because it injects
   * itself before using any field.
   */
  public static TimeZoneChangedReceiver newInstance() {
    return new TimeZoneChangedReceiver();
  }
}
