/*
 * Sets each of the seven injected fields of a BaseConfigurationManager from a matching Provider.
 * The constructor and create only keep the providers, and nothing is read from them until
 * injectMembers runs. injectMembers then calls get once per provider and hands each result to a
 * static setter. ConfigurationManager_MembersInjector calls the same public static setters to fill
 * these inherited fields.
 */
package com.valsaro.diagnostics.frameworks.common.config.manager;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseConfigurationManager_MembersInjector implements MembersInjector<BaseConfigurationManager> {
  /**
   * Providers are held rather than values, so each injectMembers call takes a new get from every
   * provider, and the instance returned depends on that provider.
   */
  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<DiagnosticPreferences> preferencesProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  /**
   * Stores the seven providers without calling any of them.
   */
  public BaseConfigurationManager_MembersInjector(
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<DiagnosticPreferences> preferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider, Provider<JobSchedulerManager> jobSchedulerManagerProvider) {
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; it performs no injection itself.
   */
  public static MembersInjector<BaseConfigurationManager> create(
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<DiagnosticPreferences> preferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider, Provider<JobSchedulerManager> jobSchedulerManagerProvider) {
    return new BaseConfigurationManager_MembersInjector(alarmManagerInstanceProvider, sharedTelephonyManagerProvider, contextProvider, intentFactoryProvider, preferencesProvider, gsonUtilsProvider, jobSchedulerManagerProvider);
  }

  @Override
  public void injectMembers(BaseConfigurationManager instance) {
    // Each line calls get on its provider, then assigns the result; a provider that throws stops
    // the sequence and leaves the later fields unset.
    injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
    injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check; passing null leaves the manager's field null, and
   * later calls through it fail.
   */
  public static void injectAlarmManagerInstance(BaseConfigurationManager instance,
      AlarmManagerInstance alarmManagerInstance) {
    instance.alarmManagerInstance = alarmManagerInstance;
  }

  /**
   * sharedTelephonyManager answers the roaming check in both update paths.
   */
  public static void injectSharedTelephonyManager(BaseConfigurationManager instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  /**
   * The Context stored here is used by checkSim, the request builders and the subclass's local
   * broadcast.
   */
  public static void injectContext(BaseConfigurationManager instance, Context context) {
    instance.context = context;
  }

  public static void injectIntentFactory(BaseConfigurationManager instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * preferences holds both the sync timestamp and the saved SIM id.
   */
  public static void injectPreferences(BaseConfigurationManager instance,
      DiagnosticPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * gsonUtils turns ConfigurationRequest objects into the JSON that is sent out.
   */
  public static void injectGsonUtils(BaseConfigurationManager instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  public static void injectJobSchedulerManager(BaseConfigurationManager instance, JobSchedulerManager jobSchedulerManager) {
    instance.jobSchedulerManager = jobSchedulerManager;
  }
}
