/*
 * Fills the two injected fields of a DeviceHelpMobileDataExecutor from providers. injectMembers
 * asks each provider for a value at call time and assigns the telephony manager before the
 * context. The static inject methods let other code set a single field directly on an existing
 * instance.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpMobileDataExecutor_MembersInjector
        implements MembersInjector<DeviceHelpMobileDataExecutor> {
    /**
     * Queried on each injectMembers call rather than at construction, so each injection gets
     * whatever the provider hands out at that moment.
     */
    private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;
    private final Provider<Context> contextProvider;

    public DeviceHelpMobileDataExecutor_MembersInjector(
            Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
            Provider<Context> contextProvider) {
        this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<DeviceHelpMobileDataExecutor> create(
            Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
            Provider<Context> contextProvider) {
        return new DeviceHelpMobileDataExecutor_MembersInjector(
                sharedTelephonyManagerProvider, contextProvider);
    }

    @Override
    public void injectMembers(DeviceHelpMobileDataExecutor instance) {
        injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        injectContext(instance, contextProvider.get());
    }

    public static void injectSharedTelephonyManager(
            DeviceHelpMobileDataExecutor instance,
            SharedTelephonyManager sharedTelephonyManager) {
        // Writes the public field directly; a later call overwrites any earlier value, including
        // one set by the executor's own constructor.
        instance.sharedTelephonyManager = sharedTelephonyManager;
    }

    public static void injectContext(
            DeviceHelpMobileDataExecutor instance, Context context) {
        instance.context = context;
    }
}
