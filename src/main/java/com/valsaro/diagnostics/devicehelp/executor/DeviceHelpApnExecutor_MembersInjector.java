/*
 * Sets the context field of an existing DeviceHelpApnExecutor from a Context provider.
 * injectMembers pulls a fresh value on each call, and the static injectContext is also used by the
 * factory to fill an instance it has just created.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpApnExecutor_MembersInjector implements MembersInjector<DeviceHelpApnExecutor> {
  private final Provider<Context> contextProvider;

  public DeviceHelpApnExecutor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DeviceHelpApnExecutor> create(Provider<Context> contextProvider) {
    return new DeviceHelpApnExecutor_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DeviceHelpApnExecutor instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(DeviceHelpApnExecutor instance, Context context) {
    instance.context = context;
  }
}
