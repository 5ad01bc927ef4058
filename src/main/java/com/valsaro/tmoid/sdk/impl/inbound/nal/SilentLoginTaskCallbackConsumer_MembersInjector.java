/*
 * Fills the two @Inject fields of SilentLoginTaskCallbackConsumer from Dagger providers. create
 * builds an injector from both providers. injectMembers rejects a null instance, then calls get on
 * each provider, assigning the REM action factory before the async call runner. The static helpers
 * each set one field from a provider passed to them.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

//Dagger members injector for SilentLoginTaskCallbackConsumer.
public final class SilentLoginTaskCallbackConsumer_MembersInjector implements MembersInjector<SilentLoginTaskCallbackConsumer> {
    /**
     * Providers are kept rather than their values, so each injection calls get again.
     */
    public final Provider<RemActionFactory> remActionFactoryProvider;

    public final Provider<AsyncCallRunner> asyncCallRunnerProvider;


    public SilentLoginTaskCallbackConsumer_MembersInjector(Provider<RemActionFactory> remActionFactoryProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider) {

        this.remActionFactoryProvider = remActionFactoryProvider;
        this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    }

    public static MembersInjector<SilentLoginTaskCallbackConsumer> create(Provider<RemActionFactory> remActionFactoryProvider,
                                                                          Provider<AsyncCallRunner> asyncCallRunnerProvider) {

        return new SilentLoginTaskCallbackConsumer_MembersInjector(remActionFactoryProvider, asyncCallRunnerProvider);
    }

    @Override
    public void injectMembers(SilentLoginTaskCallbackConsumer instance) {
        // The check throws before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.remActionFactory = remActionFactoryProvider.get();
        instance.asyncCallRunner = asyncCallRunnerProvider.get();
    }

    /**
     * Unlike injectMembers, the static helpers do no null check; a null instance fails on the
     * field write.
     */
    public static void injectRemActionFactory(SilentLoginTaskCallbackConsumer instance, Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    public static void injectAsyncCallRunner(SilentLoginTaskCallbackConsumer instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
        instance.asyncCallRunner = asyncCallRunnerProvider.get();
    }
}
