/*
 * Assigns the Wi-Fi executor's injected context from a provider, fetched anew on every
 * injectMembers call. The factory also uses injectContext to set the field on a freshly built
 * instance.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpWifiExecutor_MembersInjector
        implements MembersInjector<DeviceHelpWifiExecutor> {
    private final Provider<Context> contextProvider;

    public DeviceHelpWifiExecutor_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<DeviceHelpWifiExecutor> create(Provider<Context> contextProvider) {
        return new DeviceHelpWifiExecutor_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(DeviceHelpWifiExecutor instance) {
        injectContext(instance, contextProvider.get());
    }

    public static void injectContext(DeviceHelpWifiExecutor instance, Context context) {
        // Overwrites any context the constructor's own component injection already set.
        instance.context = context;
    }
}
