/*
 * Sets LoginTaskCallback's three injected fields, one provider each. injectMembers does all three
 * after a null check, while each static helper sets one field without a check. Because the
 * parameter type is the abstract class, any subclass instance can be passed.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginTaskCallback_MembersInjector implements MembersInjector<LoginTaskCallback> {
  public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  /**
   * Keeps the providers; nothing is fetched until injection time.
   */
  public LoginTaskCallback_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider) {
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  public static MembersInjector<LoginTaskCallback> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider) {
    return new LoginTaskCallback_MembersInjector(
        accessTokenSerializerProvider, remActionFactoryProvider, ssoManagerProvider);
  }

  @Override
  public void injectMembers(LoginTaskCallback instance) {
    // A null instance fails here with a message instead of failing later on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so whether instances are shared depends
    // on how each provider is scoped.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * Sets only this one field; the other two keep whatever they held.
   */
  public static void injectAccessTokenSerializer(
      LoginTaskCallback instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectRemActionFactory(
      LoginTaskCallback instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectSsoManager(
      LoginTaskCallback instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
