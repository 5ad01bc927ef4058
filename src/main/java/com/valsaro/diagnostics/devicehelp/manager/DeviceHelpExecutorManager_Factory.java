/*
 * Creates a DeviceHelpExecutorManager and fills its Wi-Fi executor and fix mapper from providers.
 * get builds the instance through newInstance, whose constructor already asks the application
 * component to inject it. It then overwrites both fields with the providers' values, the Wi-Fi
 * executor first. create and newInstance are static entry points, so callers can build the
 * factory, or a bare instance, without calling get.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelpExecutorManager_Factory implements Factory<DeviceHelpExecutorManager> {
    /**
     * Consulted on every get call, so whether managers share one executor or mapper depends on
     * what these providers return.
     */
    private final Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider;
    private final Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider;

    public DeviceHelpExecutorManager_Factory(Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider,
                                             Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider) {
        this.deviceHelpWifiExecutorProvider = deviceHelpWifiExecutorProvider;
        this.deviceHelpFixMapperProvider = deviceHelpFixMapperProvider;
    }

    @Override
    public DeviceHelpExecutorManager get() {
        DeviceHelpExecutorManager instance = newInstance();
        DeviceHelpExecutorManager_MembersInjector.injectDeviceHelpWifiExecutor(
                instance, deviceHelpWifiExecutorProvider.get());
        DeviceHelpExecutorManager_MembersInjector.injectDeviceHelpFixMapper(
                instance, deviceHelpFixMapperProvider.get());
        return instance;
    }

    public static DeviceHelpExecutorManager_Factory create(
            Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider,
            Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider) {
        return new DeviceHelpExecutorManager_Factory(
                deviceHelpWifiExecutorProvider, deviceHelpFixMapperProvider);
    }

    public static DeviceHelpExecutorManager newInstance() {
        return new DeviceHelpExecutorManager();
    }
}
