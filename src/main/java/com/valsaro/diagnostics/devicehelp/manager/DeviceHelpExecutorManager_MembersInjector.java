/*
 * Sets the manager's two injected fields from providers. injectMembers fetches a Wi-Fi executor
 * and a fix mapper on every call and assigns them in that order. The static inject methods each
 * write one public field, and they are also what the factory calls right after construction.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpExecutorManager_MembersInjector
        implements MembersInjector<DeviceHelpExecutorManager> {
    private final Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider;
    private final Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider;

    public DeviceHelpExecutorManager_MembersInjector(
            Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider,
            Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider) {
        this.deviceHelpWifiExecutorProvider = deviceHelpWifiExecutorProvider;
        this.deviceHelpFixMapperProvider = deviceHelpFixMapperProvider;
    }

    public static MembersInjector<DeviceHelpExecutorManager> create(
            Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider,
            Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider) {
        return new DeviceHelpExecutorManager_MembersInjector(
                deviceHelpWifiExecutorProvider, deviceHelpFixMapperProvider);
    }

    @Override
    public void injectMembers(DeviceHelpExecutorManager instance) {
        // Both providers are consulted even when the fields already hold values from the
        // constructor's component injection; the new values replace them.
        injectDeviceHelpWifiExecutor(instance, deviceHelpWifiExecutorProvider.get());
        injectDeviceHelpFixMapper(instance, deviceHelpFixMapperProvider.get());
    }

    public static void injectDeviceHelpWifiExecutor(
            DeviceHelpExecutorManager instance,
            DeviceHelpWifiExecutor deviceHelpWifiExecutor) {
        // Plain field write; repeated calls keep only the last executor passed.
        instance.deviceHelpWifiExecutor = deviceHelpWifiExecutor;
    }

    public static void injectDeviceHelpFixMapper(
            DeviceHelpExecutorManager instance,
            DeviceHelpFixMapper deviceHelpFixMapper) {
        // Direct assignment with no check, so whatever the provider returns, null included, is
        // stored as is.
        instance.deviceHelpFixMapper = deviceHelpFixMapper;
    }
}
