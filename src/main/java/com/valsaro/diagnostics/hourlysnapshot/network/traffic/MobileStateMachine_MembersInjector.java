/*
 * Assigns the public context field of a MobileStateMachine from a provider. injectMembers queries
 * the provider once per call, and MobileStateMachine_Factory.get reuses the static injectContext.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileStateMachine_MembersInjector implements MembersInjector<MobileStateMachine> {

    private final Provider<Context> contextProvider;

    public MobileStateMachine_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<MobileStateMachine> create(Provider<Context> contextProvider) {
        return new MobileStateMachine_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(MobileStateMachine instance) {
        injectContext(instance, contextProvider.get());
    }

    /**
     * Changing the context after construction does not affect the broadcast manager, which was
     * bound when the object was built.
     */
    public static void injectContext(MobileStateMachine instance, Context context) {
        instance.context = context;
    }
}
