/*
 * Fills the five @Inject fields of an MsisdnCall from javax.inject Providers, implementing
 * dagger's MembersInjector. The providers are given once, through the constructor or create(), and
 * kept in final fields. injectMembers() sets all five fields on a call in one pass. The static
 * inject methods each set a single field from a provider passed in directly. Every injection calls
 * get() again, so whether calls share instances depends on how each provider is bound.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsisdnCall_MembersInjector implements MembersInjector<MsisdnCall>{

    /**
     * There is one provider per injected field of MsisdnCall, listed in the same order as those
     * fields.
     */
    public final Provider<AndroidUtils> androidUtilsProvider;
    public final Provider<NetworkUtils> networkUtilsProvider;
    public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
    public final Provider<RemActionFactory> remActionFactoryProvider;
    public final Provider<RxUtils> rxUtilsProvider;

    public MsisdnCall_MembersInjector(Provider<AndroidUtils> androidUtilsProvider,
                                      Provider<NetworkUtils> networkUtilsProvider,
                                      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
                                      Provider<RemActionFactory> remActionFactoryProvider,
                                      Provider<RxUtils> rxUtilsProvider) {
        this.androidUtilsProvider = androidUtilsProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.rxUtilsProvider = rxUtilsProvider;
    }

    public static MembersInjector<MsisdnCall> create(Provider<AndroidUtils> androidUtilsProvider,
                                                     Provider<NetworkUtils> networkUtilsProvider,
                                                     Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
                                                     Provider<RemActionFactory> remActionFactoryProvider,
                                                     Provider<RxUtils> rxUtilsProvider) {
        // Static factory with the same argument order as the constructor; swapping two providers
        // of the same type would go unnoticed.
        return new MsisdnCall_MembersInjector(androidUtilsProvider,networkUtilsProvider,iamAgentStateHolderProvider,remActionFactoryProvider,rxUtilsProvider);

    }

    /**
     * Sets only androidUtils. The four static setters below follow the same pattern, so a caller
     * can fill fields one at a time.
     */
    public static void injectAndroidUtils(MsisdnCall instance, Provider<AndroidUtils> androidUtilsProvider) {
        instance.androidUtils = androidUtilsProvider.get();
    }

    public static void injectNetworkUtils(MsisdnCall instance, Provider<NetworkUtils> networkUtilsProvider) {
        instance.networkUtils = networkUtilsProvider.get();
    }

    public static void injectIamAgentStateHolder(MsisdnCall instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    public static void injectRemActionFactory(MsisdnCall instance, Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    public static void injectRxUtils(MsisdnCall instance, Provider<RxUtils> rxUtilsProvider) {
        instance.rxUtils = rxUtilsProvider.get();
    }

    @Override
    public void injectMembers(MsisdnCall instance) {
        // A null target fails fast with a NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider's get() is called once for each call being injected.
            instance.androidUtils = androidUtilsProvider.get();
            instance.networkUtils = networkUtilsProvider.get();
            instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
            instance.remActionFactory = remActionFactoryProvider.get();
            instance.rxUtils = rxUtilsProvider.get();
        }
    }

}
