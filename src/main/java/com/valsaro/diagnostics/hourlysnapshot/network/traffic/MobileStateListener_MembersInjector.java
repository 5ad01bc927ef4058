/*
 * Fills the three public injected fields of a MobileStateListener from Dagger providers.
 * injectMembers takes one value from each provider in a fixed order (state machine, context,
 * shared telephony manager) and assigns it directly, so those fields must stay non-private. The
 * static inject methods let callers set a single field without building an injector.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileStateListener_MembersInjector implements MembersInjector<MobileStateListener> {

    /**
     * Each provider is queried once per injectMembers call; whether it returns a shared or a new
     * instance depends on its binding.
     */
    private final Provider<MobileStateMachine> stateMachineProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

    public MobileStateListener_MembersInjector(Provider<MobileStateMachine> stateMachineProvider,
                                               Provider<Context> contextProvider,
                                               Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
        this.stateMachineProvider = stateMachineProvider;
        this.contextProvider = contextProvider;
        this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the same three providers.
     */
    public static MembersInjector<MobileStateListener> create(Provider<MobileStateMachine> stateMachineProvider,
                                                              Provider<Context> contextProvider,
                                                              Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
        return new MobileStateListener_MembersInjector(stateMachineProvider,
                contextProvider,
                sharedTelephonyManagerProvider);
    }

    @Override
    public void injectMembers(MobileStateListener instance) {
        injectStateMachine(instance, stateMachineProvider.get());
        injectContext(instance, contextProvider.get());
        injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    }

    /**
     * A direct field assignment; a null argument is stored as it is and only shows up when
     * MobileStateListener later uses the field.
     */
    public static void injectStateMachine(MobileStateListener instance, MobileStateMachine stateMachine) {
        instance.stateMachine = stateMachine;
    }

    public static void injectContext(MobileStateListener instance, Context context) {
        instance.context = context;
    }

    public static void injectSharedTelephonyManager(MobileStateListener instance,
                                                    SharedTelephonyManager sharedTelephonyManager) {
        instance.sharedTelephonyManager = sharedTelephonyManager;
    }
}
