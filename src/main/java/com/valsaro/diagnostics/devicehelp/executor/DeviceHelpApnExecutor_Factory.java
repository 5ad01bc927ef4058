/*
 * Builds DeviceHelpApnExecutor instances for the dependency graph. get() creates one through
 * newInstance() and then writes the provided Context into it through the members injector, so the
 * context field is set before the instance is returned.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelpApnExecutor_Factory implements Factory<DeviceHelpApnExecutor> {
  private final Provider<Context> contextProvider;

  public DeviceHelpApnExecutor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelpApnExecutor get() {
    DeviceHelpApnExecutor instance = newInstance();
    // The provider is asked for a Context on every get(), so each new executor receives whatever
    // value the provider supplies at that moment.
    DeviceHelpApnExecutor_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DeviceHelpApnExecutor_Factory create(Provider<Context> contextProvider) {
    return new DeviceHelpApnExecutor_Factory(contextProvider);
  }

  public static DeviceHelpApnExecutor newInstance() {
    return new DeviceHelpApnExecutor();
  }
}
