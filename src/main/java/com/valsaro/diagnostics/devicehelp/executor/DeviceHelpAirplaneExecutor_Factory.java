/*
 * Builds ready executors. get creates one through the no-argument constructor, then overwrites its
 * context and listener fields with fresh values from the two providers, using the members
 * injector's static setters. create and newInstance are static shortcuts for this class's
 * constructor and for the executor's constructor.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelpAirplaneExecutor_Factory implements Factory<DeviceHelpAirplaneExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<AirplaneModeListener> airplaneModeListenerProvider;

  public DeviceHelpAirplaneExecutor_Factory(Provider<Context> contextProvider,
      Provider<AirplaneModeListener> airplaneModeListenerProvider) {
    this.contextProvider = contextProvider;
    this.airplaneModeListenerProvider = airplaneModeListenerProvider;
  }

  @Override
  public DeviceHelpAirplaneExecutor get() {
    // The executor's constructor already injects itself through the component. The two assignments
    // below therefore replace those values with the providers' values.
    DeviceHelpAirplaneExecutor instance = newInstance();
    DeviceHelpAirplaneExecutor_MembersInjector.injectContext(instance, contextProvider.get());
    DeviceHelpAirplaneExecutor_MembersInjector.injectAirplaneModeListener(instance, airplaneModeListenerProvider.get());
    return instance;
  }

  public static DeviceHelpAirplaneExecutor_Factory create(Provider<Context> contextProvider,
      Provider<AirplaneModeListener> airplaneModeListenerProvider) {
    return new DeviceHelpAirplaneExecutor_Factory(contextProvider, airplaneModeListenerProvider);
  }

  public static DeviceHelpAirplaneExecutor newInstance() {
    return new DeviceHelpAirplaneExecutor();
  }
}
