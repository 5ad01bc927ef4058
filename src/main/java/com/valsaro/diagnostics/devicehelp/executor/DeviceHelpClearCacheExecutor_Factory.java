/*
 * Creates DeviceHelpClearCacheExecutor instances. get() calls newInstance(), which runs the
 * constructor, then writes the provided Context into the instance through the members injector
 * before returning it.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelpClearCacheExecutor_Factory implements Factory<DeviceHelpClearCacheExecutor> {
  private final Provider<Context> contextProvider;

  public DeviceHelpClearCacheExecutor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelpClearCacheExecutor get() {
    DeviceHelpClearCacheExecutor instance = newInstance();
    // The constructor already asks the component for injection, so the context field is written
    // again here with the provider's value.
    DeviceHelpClearCacheExecutor_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DeviceHelpClearCacheExecutor_Factory create(Provider<Context> contextProvider) {
    return new DeviceHelpClearCacheExecutor_Factory(contextProvider);
  }

  public static DeviceHelpClearCacheExecutor newInstance() {
    return new DeviceHelpClearCacheExecutor();
  }
}
