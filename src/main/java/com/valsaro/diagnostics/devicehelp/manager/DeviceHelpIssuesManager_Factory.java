/*
 * Dagger factory that creates DeviceHelpIssuesManager and fills its three injected fields from the
 * providers it holds.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-creation strategy for a DeviceHelpIssuesManager potentially depending on
 * the given members.
 *
 */
public final class DeviceHelpIssuesManager_Factory implements Factory<DeviceHelpIssuesManager> {
  /**
   * One provider per injected field of DeviceHelpIssuesManager; each get() call asks each provider
   * once.
   */
  private final Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider;

  private final Provider<DeviceHelpFixMapper> deviceHelpIssueMapperProvider;

  private final Provider<Context> contextProvider;

  public DeviceHelpIssuesManager_Factory(
      Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider,
      Provider<DeviceHelpFixMapper> deviceHelpIssueMapperProvider,
      Provider<Context> contextProvider) {
    this.deviceHelpExecutorManagerProvider = deviceHelpExecutorManagerProvider;
    this.deviceHelpIssueMapperProvider = deviceHelpIssueMapperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelpIssuesManager get() {
    // newInstance runs the constructor, which injects through the component and creates
    // ConfigurationStorage; the three assignments below then overwrite the fields with the
    // providers' values, in the order executor manager, mapper, context.
    DeviceHelpIssuesManager instance = newInstance();
    DeviceHelpIssuesManager_MembersInjector.injectDeviceHelpExecutorManager(
        instance, deviceHelpExecutorManagerProvider.get());
    DeviceHelpIssuesManager_MembersInjector.injectDeviceHelpIssueMapper(
        instance, deviceHelpIssueMapperProvider.get());
    DeviceHelpIssuesManager_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() is called.
   */
  public static DeviceHelpIssuesManager_Factory create(
      Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider,
      Provider<DeviceHelpFixMapper> deviceHelpIssueMapperProvider,
      Provider<Context> contextProvider) {
    return new DeviceHelpIssuesManager_Factory(
        deviceHelpExecutorManagerProvider, deviceHelpIssueMapperProvider, contextProvider);
  }

  /**
   * Proxies {@link DeviceHelpIssuesManager#DeviceHelpIssuesManager()}.
   */
  public static DeviceHelpIssuesManager newInstance() {
    // Skips this factory's field injection, leaving only what the constructor's own component call
    // sets.
    return new DeviceHelpIssuesManager();
  }
}
