/*
 * Builds MobileStateMachine instances: get creates one through the no-argument constructor and
 * then assigns context from the provider. newInstance alone skips that assignment.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileStateMachine_Factory implements Factory<MobileStateMachine> {

    private final Provider<Context> contextProvider;

    public MobileStateMachine_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MobileStateMachine_Factory create(Provider<Context> contextProvider) {
        return new MobileStateMachine_Factory(contextProvider);
    }

    public static MobileStateMachine newInstance() {
        return new MobileStateMachine();
    }

    @Override
    public MobileStateMachine get() {
        MobileStateMachine instance = newInstance();
        // This replaces the context the constructor already obtained through Injection; the
        // broadcast manager stays bound to the earlier context.
        MobileStateMachine_MembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }
}
