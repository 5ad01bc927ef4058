/*
 * Writes a provided Context into the public context field of a DeviceHelpClearCacheExecutor.
 * injectMembers asks the provider for a value on every call. The static injectContext lets the
 * factory set the field on an instance it has just created, without holding an injector.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpClearCacheExecutor_MembersInjector implements MembersInjector<DeviceHelpClearCacheExecutor> {
  private final Provider<Context> contextProvider;

  public DeviceHelpClearCacheExecutor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DeviceHelpClearCacheExecutor> create(
      Provider<Context> contextProvider) {
    return new DeviceHelpClearCacheExecutor_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DeviceHelpClearCacheExecutor instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(DeviceHelpClearCacheExecutor instance, Context context) {
    instance.context = context;
  }
}
