/*
 * Dagger MembersInjector that sets PublicKeyTask's three injected fields from providers.
 * PublicKeyTask's constructor relies on injection having run before it reads configuration from
 * iamAgentStateHolder.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicKeyTask_MembersInjector implements MembersInjector<PublicKeyTask> {
    public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
    public final Provider<RemActionFactory> remActionFactoryProvider;
    public final Provider<Context> contextProvider;

    /**
     * The providers themselves are kept, not their values, so each injection calls get() again.
     */
    public PublicKeyTask_MembersInjector(
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
            Provider<RemActionFactory> remActionFactoryProvider,
            Provider<Context> contextProvider) {
        this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<PublicKeyTask> create(
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
            Provider<RemActionFactory> remActionFactoryProvider,
            Provider<Context> contextProvider) {
        return new PublicKeyTask_MembersInjector(
                iamAgentStateHolderProvider, remActionFactoryProvider, contextProvider);
    }

    @Override
    public void injectMembers(PublicKeyTask instance) {
        // A null instance is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() runs at injection time; whether tasks share instances depends on
        // each provider's scope.
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
        instance.remActionFactory = remActionFactoryProvider.get();
        instance.context = contextProvider.get();
    }

    /**
     * Sets one field without the null check that injectMembers performs; the same holds for the
     * two setters below.
     */
    public static void injectIamAgentStateHolder(
            PublicKeyTask instance,
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    public static void injectRemActionFactory(
            PublicKeyTask instance,
            Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    public static void injectContext(
            PublicKeyTask instance,
            Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
