/*
 * Assigns the executor's two injected fields from providers. injectMembers takes one value from
 * each provider on every call and hands it to the static setters, which write the public fields
 * directly.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpAirplaneExecutor_MembersInjector implements MembersInjector<DeviceHelpAirplaneExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<AirplaneModeListener> airplaneModeListenerProvider;

  public DeviceHelpAirplaneExecutor_MembersInjector(Provider<Context> contextProvider,

      Provider<AirplaneModeListener> airplaneModeListenerProvider) {
    this.contextProvider = contextProvider;
    this.airplaneModeListenerProvider = airplaneModeListenerProvider;
  }

  public static MembersInjector<DeviceHelpAirplaneExecutor> create(
      Provider<Context> contextProvider,
      Provider<AirplaneModeListener> airplaneModeListenerProvider) {
    return new DeviceHelpAirplaneExecutor_MembersInjector(contextProvider, airplaneModeListenerProvider);
  }

  @Override
  public void injectMembers(DeviceHelpAirplaneExecutor instance) {
    // Context is assigned before the listener, and each provider's get is called once per
    // injection.
    injectContext(instance, contextProvider.get());
    injectAirplaneModeListener(instance, airplaneModeListenerProvider.get());
  }

  /**
   * Writes the field directly, so the executor's context and listener fields must stay non-final
   * and visible to this package.
   */
  public static void injectContext(DeviceHelpAirplaneExecutor instance, Context context) {
    instance.context = context;
  }

  public static void injectAirplaneModeListener(DeviceHelpAirplaneExecutor instance,
      AirplaneModeListener airplaneModeListener) {
    instance.airplaneModeListener = airplaneModeListener;
  }
}
