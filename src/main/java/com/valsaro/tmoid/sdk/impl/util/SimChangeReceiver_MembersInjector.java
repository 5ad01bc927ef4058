/*
 * Sets a SimChangeReceiver's context field from a Context provider, asking the provider for a
 * value on each call. injectMembers rejects a null instance with NullPointerException, while
 * injectContext makes the same assignment without that check. create wraps a provider in a new
 * injector.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimChangeReceiver_MembersInjector implements MembersInjector<SimChangeReceiver> {
    public final Provider<Context> contextProvider;

    public SimChangeReceiver_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(SimChangeReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = contextProvider.get();
    }

    public static MembersInjector<SimChangeReceiver> create(Provider<Context> contextProvider) {
        return new SimChangeReceiver_MembersInjector(contextProvider);
    }

    public static void injectContext(SimChangeReceiver instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
