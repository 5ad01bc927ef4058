/*
 * Fills all eight injected fields of a ConfigurationManager. The seven inherited fields go through
 * the static setters of BaseConfigurationManager_MembersInjector, and connectionFactory goes
 * through this class's own setter. Providers are only stored at construction, and injectMembers
 * reads each one once per call. Because the inherited setters are shared, a new injected field in
 * the base class needs a provider and a setter call in both injectors.
 */
package com.valsaro.diagnostics.frameworks.common.config.manager;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationManager_MembersInjector implements MembersInjector<ConfigurationManager> {
  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<DiagnosticPreferences> preferencesProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  /**
   * The only provider with no counterpart in the base injector; it supplies the field declared in
   * ConfigurationManager.
   */
  private final Provider<ConnectionFactory> connectionFactoryProvider;

  /**
   * Takes the seven base providers in the same order as the base injector, followed by
   * connectionFactory.
   */
  public ConfigurationManager_MembersInjector(
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<DiagnosticPreferences> preferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<ConnectionFactory> connectionFactoryProvider) {
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor; it injects nothing by itself.
   */
  public static MembersInjector<ConfigurationManager> create(
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<DiagnosticPreferences> preferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<ConnectionFactory> connectionFactoryProvider) {
    return new ConfigurationManager_MembersInjector(alarmManagerInstanceProvider, sharedTelephonyManagerProvider, contextProvider, intentFactoryProvider, preferencesProvider, gsonUtilsProvider, jobSchedulerManagerProvider, connectionFactoryProvider);
  }

  @Override
  public void injectMembers(ConfigurationManager instance) {
    // Inherited fields go through the base injector's setters, so both injectors assign them in
    // the same way. Each get runs just before its assignment, and an exception stops the sequence
    // with the later fields left unset.
    BaseConfigurationManager_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseConfigurationManager_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    BaseConfigurationManager_MembersInjector.injectContext(instance, contextProvider.get());
    BaseConfigurationManager_MembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
    BaseConfigurationManager_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseConfigurationManager_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    BaseConfigurationManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    // Set last, after every inherited field, from this injector's own provider.
    injectConnectionFactory(instance, connectionFactoryProvider.get());
  }

  /**
   * Plain assignment with no null check; a null factory is stored as it is.
   */
  public static void injectConnectionFactory(ConfigurationManager instance,
      ConnectionFactory connectionFactory) {
    instance.connectionFactory = connectionFactory;
  }
}
