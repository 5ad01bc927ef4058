/*
 * Fills the nine injected fields of NalActivity from one Provider each; these cover the network
 * and Android helpers, the Rx helper, both serializers, the async runner, the action factory and
 * the HTTP helper. The constructor and create store the providers in a fixed order. injectMembers
 * rejects a null activity with a NullPointerException, then calls get on each provider in turn and
 * assigns the result. The static per-field methods each repeat one of those assignments and leave
 * the other fields untouched.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * All providers are final and public and fixed at construction; the injector holds no other state,
 * so one instance can serve any number of activities.
 */
public final class NalActivity_MembersInjector implements MembersInjector<NalActivity> {
  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  /**
   * Stores each provider unchanged; no provider is called until injectMembers runs, so
   * construction has no effect on any activity.
   */
  public NalActivity_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AndroidUtils> androidUtilsProvider, Provider<RxUtils> rxUtilsProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
  }

  /**
   * Static factory returning the injector typed as MembersInjector, with arguments passed through
   * in the same order.
   */
  public static MembersInjector<NalActivity> create(Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AndroidUtils> androidUtilsProvider, Provider<RxUtils> rxUtilsProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    return new NalActivity_MembersInjector(networkUtilsProvider, iamAgentStateHolderProvider, androidUtilsProvider, rxUtilsProvider, authCodeSerializerProvider, asyncCallRunnerProvider, remActionFactoryProvider, accessTokenSerializerProvider, iamHttpUtilsProvider);
  }

  @Override
  public void injectMembers(NalActivity instance) {
    // The null check comes first, so a null activity throws before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in declaration order, each with a fresh get call; if a provider throws, the
    // fields assigned before it keep their new values and the later ones are not written.
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  /**
   * Sets only networkUtils from a fresh get and leaves the other eight fields unchanged; there is
   * no null check here, so a null activity fails on the assignment itself.
   */
  public static void injectNetworkUtils(NalActivity instance,
      Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(NalActivity instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectAndroidUtils(NalActivity instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectRxUtils(NalActivity instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectAuthCodeSerializer(NalActivity instance,
      Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectAsyncCallRunner(NalActivity instance,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRemActionFactory(NalActivity instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectAccessTokenSerializer(NalActivity instance,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  /**
   * Same single-field pattern for the HTTP helper; the eight methods above follow it for their own
   * fields.
   */
  public static void injectIamHttpUtils(NalActivity instance,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }
}
