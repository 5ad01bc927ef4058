/*
 * Fills the five injected fields of RegisterBioDialog from providers. create is a static factory
 * that passes the providers to the constructor. injectMembers rejects a null instance and then
 * sets each field straight from its provider: access token serializer, auth code serializer, REM
 * factory, call runner and Rx helpers. Separate static methods set one field each, for callers
 * that need a single field set.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field of RegisterBioDialog, and nothing else.
 */
public final class RegisterBioDialog_MembersInjector implements MembersInjector<RegisterBioDialog> {
  public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<RemActionFactory> remFactoryProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  /**
   * Stores the providers as given; no provider is asked for a value until injectMembers or a
   * static inject method runs.
   */
  public RegisterBioDialog_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider, Provider<RxUtils> rxUtilsProvider) {
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remFactoryProvider = remFactoryProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, returning a new injector each
   * time.
   */
  public static MembersInjector<RegisterBioDialog> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider, Provider<RxUtils> rxUtilsProvider) {
    return new RegisterBioDialog_MembersInjector(
        accessTokenSerializerProvider,
        authCodeSerializerProvider,
        remFactoryProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider);
  }

  /**
   * Sets the fields in declaration order, calling get on each provider once per injection, so what
   * each field gets depends on how its provider is scoped.
   */
  @Override
  public void injectMembers(RegisterBioDialog instance) {
    // A null target fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remFactory = remFactoryProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Sets only accessTokenSerializer and leaves the other fields as they are; the four methods
   * below do the same for their own fields.
   */
  public static void injectAccessTokenSerializer(RegisterBioDialog instance,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAuthCodeSerializer(RegisterBioDialog instance,
      Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectRemFactory(RegisterBioDialog instance,
      Provider<RemActionFactory> remFactoryProvider) {
    instance.remFactory = remFactoryProvider.get();
  }

  public static void injectAsyncCallRunner(RegisterBioDialog instance,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(RegisterBioDialog instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
