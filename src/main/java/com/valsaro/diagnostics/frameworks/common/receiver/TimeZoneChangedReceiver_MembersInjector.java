/*
 * Fills the three public fields of a TimeZoneChangedReceiver from stored providers. injectMembers
 * reads each provider once and assigns the result through a static setter.
 * TimeZoneChangedReceiver_Factory calls these same setters after constructing an instance. Each
 * setter only assigns its argument, with no null check.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.frameworks.service.StartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeZoneChangedReceiver_MembersInjector implements MembersInjector<TimeZoneChangedReceiver> {
  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<StartService> startServiceProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  /**
   * Providers are only stored here; nothing is read from them until injectMembers runs.
   */
  public TimeZoneChangedReceiver_MembersInjector(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<StartService> startServiceProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
    this.startServiceProvider = startServiceProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
  }

  public static MembersInjector<TimeZoneChangedReceiver> create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<StartService> startServiceProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    return new TimeZoneChangedReceiver_MembersInjector(intentFactoryProvider, startServiceProvider, jobIntentServiceLauncherProvider);
  }

  @Override
  public void injectMembers(TimeZoneChangedReceiver instance) {
    // All three fields are replaced on every call, in the fixed order intent factory, start
    // service, launcher.
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectStartService(instance, startServiceProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
  }

  public static void injectIntentFactory(TimeZoneChangedReceiver instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectStartService(TimeZoneChangedReceiver instance,
      StartService startService) {
    instance.startService = startService;
  }

  /**
   * onReceive re-injects before using this field, so the value set here is replaced whenever a
   * broadcast is handled after SDK init.
   */
  public static void injectJobIntentServiceLauncher(TimeZoneChangedReceiver instance,
      JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }
}
