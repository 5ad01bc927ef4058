/*
 * Assigns the three public injected fields of DeviceHelpIssuesManager, either all at once from
 * stored providers in injectMembers or one at a time through the static inject methods, which the
 * factory also calls.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpIssuesManager_MembersInjector implements MembersInjector<DeviceHelpIssuesManager> {
  /**
   * Providers are held but not called until injectMembers runs, so each call pulls their current
   * values.
   */
  private final Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider;

  private final Provider<DeviceHelpFixMapper> deviceHelpIssueMapperProvider;

  private final Provider<Context> contextProvider;

  public DeviceHelpIssuesManager_MembersInjector(
      Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider,
      Provider<DeviceHelpFixMapper> deviceHelpIssueMapperProvider,
      Provider<Context> contextProvider) {
    this.deviceHelpExecutorManagerProvider = deviceHelpExecutorManagerProvider;
    this.deviceHelpIssueMapperProvider = deviceHelpIssueMapperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(DeviceHelpIssuesManager instance) {
    // Fields are set in a fixed order (executor manager, mapper, then context), and each provider
    // is called exactly once per injectMembers call.
    injectDeviceHelpExecutorManager(instance, deviceHelpExecutorManagerProvider.get());
    injectDeviceHelpIssueMapper(instance, deviceHelpIssueMapperProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Only constructs the injector; no provider is called here.
   */
  public static MembersInjector<DeviceHelpIssuesManager> create(
      Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider,
      Provider<DeviceHelpFixMapper> deviceHelpIssueMapperProvider,
      Provider<Context> contextProvider) {
    return new DeviceHelpIssuesManager_MembersInjector(
        deviceHelpExecutorManagerProvider, deviceHelpIssueMapperProvider, contextProvider);
  }

  /**
   * Plain assignments to public fields, so they overwrite whatever the constructor's component
   * call already set.
   */
  public static void injectDeviceHelpExecutorManager(
      DeviceHelpIssuesManager instance, DeviceHelpExecutorManager deviceHelpExecutorManager) {
    instance.deviceHelpExecutorManager = deviceHelpExecutorManager;
  }

  /**
   * Writes the DeviceHelpFixMapper into the field named deviceHelpIssueMapper.
   */
  public static void injectDeviceHelpIssueMapper(
      DeviceHelpIssuesManager instance, DeviceHelpFixMapper deviceHelpIssueMapper) {
    instance.deviceHelpIssueMapper = deviceHelpIssueMapper;
  }

  /**
   * Sets the context field; both injectMembers and the factory's get() call this last.
   */
  public static void injectContext(DeviceHelpIssuesManager instance, Context context) {
    instance.context = context;
  }
}
