/*
 * Dagger MembersInjector that fills LteCaller's one injected field, iamAgentStateHolder, from a
 * Provider. LteCaller's constructor reaches it through the injection component.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LteCaller_MembersInjector
        implements MembersInjector<LteCaller> {
    public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

    public LteCaller_MembersInjector(
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    }

    public static MembersInjector<LteCaller> create(
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        return new LteCaller_MembersInjector(iamAgentStateHolderProvider);
    }

    @Override
    public void injectMembers(LteCaller instance) {
        // A null instance is rejected before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on each injection, so whether every LteCaller shares one holder depends on
        // the provider's scope.
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    public static void injectIamAgentStateHolder(
            LteCaller instance,
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        // Sets the same field as injectMembers but without the null check.
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }
}
