/*
 * Sets the public context field of DeviceHelpFixMapper from a Context provider, either per
 * instance through injectMembers or directly through the static injectContext.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpFixMapper_MembersInjector implements MembersInjector<DeviceHelpFixMapper> {
  private final Provider<Context> contextProvider;

  public DeviceHelpFixMapper_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(DeviceHelpFixMapper instance) {
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<DeviceHelpFixMapper> create(Provider<Context> contextProvider) {
    return new DeviceHelpFixMapper_MembersInjector(contextProvider);
  }

  /**
   * A plain field assignment, which works because context is public and non-final.
   */
  public static void injectContext(DeviceHelpFixMapper instance, Context context) {
    instance.context = context;
  }
}
