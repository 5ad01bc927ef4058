/*
 * Fills the four injected fields of AuthenticateBioDialog from Dagger Providers. injectMembers
 * takes one value from each provider per call and sets all four fields. Each static inject method
 * sets just one field from its provider. The injection component calls injectMembers when the
 * dialog's constructor asks to be injected.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticateBioDialog_MembersInjector
    implements MembersInjector<AuthenticateBioDialog> {
  public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  /**
   * Stores the four providers. Nothing is fetched until injection happens.
   */
  public AuthenticateBioDialog_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * Factory that wraps the four providers in a new injector.
   */
  public static MembersInjector<AuthenticateBioDialog> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    return new AuthenticateBioDialog_MembersInjector(
        accessTokenSerializerProvider,
        authCodeSerializerProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider);
  }

  @Override
  public void injectMembers(AuthenticateBioDialog instance) {
    // A null target is rejected before any provider is called, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new or shared instance, depending on how the provider is scoped.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Sets only this one field. The static injectors below do the same for their own fields.
   */
  public static void injectAccessTokenSerializer(
      AuthenticateBioDialog instance,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAuthCodeSerializer(
      AuthenticateBioDialog instance,
      Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectAsyncCallRunner(
      AuthenticateBioDialog instance,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(
      AuthenticateBioDialog instance,
      Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
