/*
 * Implements Dagger's MembersInjector for SilentLoginTaskCallback across five providers. Three
 * fields, accessTokenSerializer, remActionFactory and ssoManager, are inherited from the
 * superclass; asyncCallRunner and androidUtils are declared on SilentLoginTaskCallback itself.
 * injectMembers rejects a null instance and then sets all five fields in a fixed order. The static
 * helpers cover only the two fields declared on the subclass, so the inherited three are set only
 * through injectMembers. SilentLoginTaskCallback depends on this running in its constructor, since
 * doSuccess reads the serializer and factory and returnToAgent reads the runner.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SilentLoginTaskCallback_MembersInjector implements MembersInjector<SilentLoginTaskCallback> {
    /**
     * The first three providers feed inherited fields; the last two feed fields declared on
     * SilentLoginTaskCallback.
     */
    public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;
    public final Provider<RemActionFactory> remActionFactoryProvider;
    public final Provider<SsoManager> ssoManagerProvider;
    public final Provider<AsyncCallRunner> asyncCallRunnerProvider;
    public final Provider<AndroidUtils> androidUtilsProvider;

    /**
     * Argument order must match create and the order in which injectMembers assigns the fields.
     */
    public SilentLoginTaskCallback_MembersInjector(Provider<AccessTokenSerializer> accessTokenSerializerProvider,
                                                   Provider<RemActionFactory> remActionFactoryProvider,
                                                   Provider<SsoManager> ssoManagerProvider,
                                                   Provider<AsyncCallRunner> asyncCallRunnerProvider,
                                                   Provider<AndroidUtils> androidUtilsProvider) {

        this.accessTokenSerializerProvider = accessTokenSerializerProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.ssoManagerProvider = ssoManagerProvider;
        this.asyncCallRunnerProvider = asyncCallRunnerProvider;
        this.androidUtilsProvider = androidUtilsProvider;
    }

    /**
     * Static factory that passes all five providers through unchanged to the constructor.
     */
    public static MembersInjector<SilentLoginTaskCallback> create(Provider<AccessTokenSerializer> accessTokenSerializerProvider,
                                                                  Provider<RemActionFactory> remActionFactoryProvider,
                                                                  Provider<SsoManager> ssoManagerProvider,
                                                                  Provider<AsyncCallRunner> asyncCallRunnerProvider,
                                                                  Provider<AndroidUtils> androidUtilsProvider) {

        return new SilentLoginTaskCallback_MembersInjector(accessTokenSerializerProvider, remActionFactoryProvider, ssoManagerProvider, asyncCallRunnerProvider, androidUtilsProvider);
    }

    @Override
    public void injectMembers(SilentLoginTaskCallback instance) {
        // A null target throws before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get is called once per injection, in the same order as the constructor
        // parameters.
        instance.accessTokenSerializer = accessTokenSerializerProvider.get();
        instance.remActionFactory = remActionFactoryProvider.get();
        instance.ssoManager = ssoManagerProvider.get();
        instance.asyncCallRunner = asyncCallRunnerProvider.get();
        instance.androidUtils = androidUtilsProvider.get();
    }

    /**
     * Sets only asyncCallRunner, with no null check on the instance.
     */
    public static void injectAsyncCallRunner(SilentLoginTaskCallback instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
        instance.asyncCallRunner = asyncCallRunnerProvider.get();
    }

    /**
     * Sets only androidUtils; this is the field doError reads to check biometric enrollment.
     */
    public static void injectAndroidUtils(SilentLoginTaskCallback instance, Provider<AndroidUtils> androidUtilsProvider) {
        instance.androidUtils = androidUtilsProvider.get();
    }
}
