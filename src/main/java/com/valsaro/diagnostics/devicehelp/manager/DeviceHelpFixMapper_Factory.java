/*
 * Builds DeviceHelpFixMapper objects for Dagger: get() constructs one and then assigns its context
 * from the provider.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-creation strategy for a DeviceHelpFixMapper potentially depending on
 * the given members.
 *
 */
public final class DeviceHelpFixMapper_Factory implements Factory<DeviceHelpFixMapper> {
  private final Provider<Context> contextProvider;

  public DeviceHelpFixMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelpFixMapper get() {
    // The constructor already runs the component's inject on the new object, so context is set
    // there first and then overwritten here with contextProvider's value.
    DeviceHelpFixMapper instance = newInstance();
    DeviceHelpFixMapper_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DeviceHelpFixMapper_Factory create(Provider<Context> contextProvider) {
    return new DeviceHelpFixMapper_Factory(contextProvider);
  }

  /** Proxies {@link DeviceHelpFixMapper#DeviceHelpFixMapper()}. */
  public static DeviceHelpFixMapper newInstance() {
    return new DeviceHelpFixMapper();
  }
}
