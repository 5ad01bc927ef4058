/*
 * Builds a DeviceHelpWifiExecutor for the dependency graph: get runs the constructor through
 * newInstance, then assigns context from the provider. The constructor already requests injection
 * from the application component, so the later assignment means the provider's context is the one
 * the instance keeps.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelpWifiExecutor_Factory implements Factory<DeviceHelpWifiExecutor> {
    private final Provider<Context> contextProvider;

    public DeviceHelpWifiExecutor_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceHelpWifiExecutor get() {
        DeviceHelpWifiExecutor instance = newInstance();
        DeviceHelpWifiExecutor_MembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static DeviceHelpWifiExecutor_Factory create(Provider<Context> contextProvider) {
        return new DeviceHelpWifiExecutor_Factory(contextProvider);
    }

    public static DeviceHelpWifiExecutor newInstance() {
        return new DeviceHelpWifiExecutor();
    }
}
