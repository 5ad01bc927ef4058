/*
 * Implements Dagger's MembersInjector for SprintLoginTaskCallback from three providers. create
 * wraps them in a new injector. injectMembers rejects a null instance, then sets the serializer,
 * the REM action factory and the SSO manager in that order. The three static helpers each set one
 * of those fields from a provider, skipping the null check.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SprintLoginTaskCallback_MembersInjector implements MembersInjector<SprintLoginTaskCallback> {
    /**
     * The serializer used by onSuccess, the factory used by onError, and the SSO manager are each
     * fetched anew on every injection.
     */
    public final Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider;
    public final Provider<RemActionFactory> remActionFactoryProvider;
    public final Provider<SsoManager> ssoManagerProvider;

    /**
     * Parameter order matches create and the order of assignment in injectMembers.
     */
    public SprintLoginTaskCallback_MembersInjector(Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider,
                                                   Provider<RemActionFactory> remActionFactoryProvider,
                                                   Provider<SsoManager> ssoManagerProvider) {

        this.sprintCallbackDataSerializerProvider = sprintCallbackDataSerializerProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.ssoManagerProvider = ssoManagerProvider;
    }

    /**
     * Static factory that hands the providers straight to the constructor.
     */
    public static MembersInjector<SprintLoginTaskCallback> create(Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider,
                                                                  Provider<RemActionFactory> remActionFactoryProvider,
                                                                  Provider<SsoManager> ssoManagerProvider) {

        return new SprintLoginTaskCallback_MembersInjector(sprintCallbackDataSerializerProvider, remActionFactoryProvider, ssoManagerProvider);
    }

    @Override
    public void injectMembers(SprintLoginTaskCallback instance) {
        // The null check comes before any provider's get, so a null target leaves the providers
        // untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment order follows the constructor parameters; each field gets its own get call.
        instance.sprintCallbackDataSerializer = sprintCallbackDataSerializerProvider.get();
        instance.remActionFactory = remActionFactoryProvider.get();
        instance.ssoManager = ssoManagerProvider.get();
    }

    /**
     * Static helpers set a single field and assume a non-null instance.
     */
    public static void injectRemActionFactory(SprintLoginTaskCallback instance, Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    /**
     * Sets only the serializer that onSuccess reads.
     */
    public static void injectSprintCallbackDataSerializer(SprintLoginTaskCallback instance, Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider) {
        instance.sprintCallbackDataSerializer = sprintCallbackDataSerializerProvider.get();
    }

    /**
     * Sets only ssoManager, which the base class methods shown do not read.
     */
    public static void injectSsoManager(SprintLoginTaskCallback instance, Provider<SsoManager> ssoManagerProvider) {
        instance.ssoManager = ssoManagerProvider.get();
    }
}
