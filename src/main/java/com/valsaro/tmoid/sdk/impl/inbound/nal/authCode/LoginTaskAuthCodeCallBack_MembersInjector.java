/*
 * Fills the three injected fields of a LoginTaskAuthCodeCallBack, the serializer, the
 * report-action factory and the SSO manager, from providers captured at construction.
 * injectMembers resolves every provider on each call and throws on a null target. The static
 * inject methods set one field at a time, and subclasses' injectors can call them to fill the
 * inherited fields. Each static method calls get() on the provider passed in, not on the stored
 * one, so it can be used without an injector instance.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginTaskAuthCodeCallBack_MembersInjector implements MembersInjector<LoginTaskAuthCodeCallBack> {

    public final Provider<AuthCodeSerializer> authCodeSerializerProvider;
    public final Provider<RemActionFactory> remActionFactoryProvider;
    public final Provider<SsoManager> ssoManagerProvider;

    /**
     * Keeps the three providers unresolved until injectMembers runs.
     */
    public LoginTaskAuthCodeCallBack_MembersInjector(Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider) {
        this.authCodeSerializerProvider = authCodeSerializerProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.ssoManagerProvider = ssoManagerProvider;
    }

    public static MembersInjector<LoginTaskAuthCodeCallBack> create(Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider) {
        return new LoginTaskAuthCodeCallBack_MembersInjector(authCodeSerializerProvider, remActionFactoryProvider, ssoManagerProvider);
    }

    /**
     * Sets every field on each call; calling it twice replaces the values with whatever the
     * providers return then.
     */
    @Override
    public void injectMembers(LoginTaskAuthCodeCallBack instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.authCodeSerializer = this.authCodeSerializerProvider.get();
            instance.remActionFactory = this.remActionFactoryProvider.get();
            instance.ssoManager = this.ssoManagerProvider.get();
        }
    }

    /**
     * Needs a non-null instance; there is no null check here, unlike injectMembers.
     */
    public static void injectAuthCodeSerializer(LoginTaskAuthCodeCallBack instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
        instance.authCodeSerializer = authCodeSerializerProvider.get();
    }

    public static void injectRemActionFactory(LoginTaskAuthCodeCallBack instance, Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    public static void injectSsoManager(LoginTaskAuthCodeCallBack instance, Provider<SsoManager> ssoManagerProvider) {
        instance.ssoManager = ssoManagerProvider.get();
    }
}
