/*
 * Fills the five @Inject fields of a SitCall from javax.inject Providers, implementing dagger's
 * MembersInjector. Providers arrive once, through the constructor or create(), and stay in final
 * fields. injectMembers() sets all five fields on one call. The static inject methods each set a
 * single field from a provider handed in by the caller. Each injection asks the provider again, so
 * whether calls share an instance depends on that provider's binding.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SitCall_MembersInjector implements MembersInjector<SitCall> {

    /**
     * There is one provider per injected SitCall field, in the order the fields are declared.
     */
    public final Provider<AndroidUtils> androidUtilsProvider;
    public final Provider<NetworkUtils> networkUtilsProvider;
    public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
    public final Provider<RemActionFactory> remActionFactoryProvider;
    public final Provider<RxUtils> rxUtilsProvider;

    public SitCall_MembersInjector(Provider<AndroidUtils> androidUtilsProvider,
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

    public static MembersInjector<SitCall> create(Provider<AndroidUtils> androidUtilsProvider,
                                                  Provider<NetworkUtils> networkUtilsProvider,
                                                  Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
                                                  Provider<RemActionFactory> remActionFactoryProvider,
                                                  Provider<RxUtils> rxUtilsProvider) {
        // Static factory that takes the same argument order as the constructor.
        return new SitCall_MembersInjector(androidUtilsProvider,networkUtilsProvider,iamAgentStateHolderProvider,remActionFactoryProvider,rxUtilsProvider);

    }

    /**
     * Sets androidUtils alone. The other static setters work the same way for their own field.
     */
    public static void injectAndroidUtils(SitCall instance, Provider<AndroidUtils> androidUtilsProvider) {
        instance.androidUtils = androidUtilsProvider.get();
    }

    public static void injectNetworkUtils(SitCall instance, Provider<NetworkUtils> networkUtilsProvider) {
        instance.networkUtils = networkUtilsProvider.get();
    }

    public static void injectIamAgentStateHolder(SitCall instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    public static void injectRemActionFactory(SitCall instance, Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    public static void injectRxUtils(SitCall instance, Provider<RxUtils> rxUtilsProvider) {
        instance.rxUtils = rxUtilsProvider.get();
    }

    @Override
    public void injectMembers(SitCall instance) {
        // Rejects a null target with a NullPointerException before any provider's get() is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Every provider is queried once for each SitCall injected.
            instance.androidUtils = androidUtilsProvider.get();
            instance.networkUtils = networkUtilsProvider.get();
            instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
            instance.remActionFactory = remActionFactoryProvider.get();
            instance.rxUtils = rxUtilsProvider.get();
        }
    }
}
