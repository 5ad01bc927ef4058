/*
 * Dagger members injector for RatCall. It holds one provider per injected field, and injectMembers
 * writes each field from its provider's get(). The static inject methods set one field each, for
 * code that fills fields one at a time. The fields are public on RatCall, so these are plain
 * assignments.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are stored rather than values, so each injection asks them again; whether that returns
 * a shared object depends on the provider's scope.
 */
public final class RatCall_MembersInjector implements MembersInjector<RatCall> {
  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public final Provider<Context> contextProvider;

  /**
   * Each provider must be non-null, because injectMembers calls get() on every one of them.
   */
  public RatCall_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(RatCall instance) {
    // A null target fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No assignment reads another field, so the order of these writes has no effect on the result.
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    // When this runs after RatCall's constructor, which injects the same fields through the app
    // component, these writes replace those values.
    instance.context = contextProvider.get();
  }

  /**
   * Same as the constructor; gives generated component code a way to obtain an injector without
   * calling new.
   */
  public static MembersInjector<RatCall> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider) {
    return new RatCall_MembersInjector(
        networkUtilsProvider,
        remActionFactoryProvider,
        iamAgentStateHolderProvider,
        accessTokenSerializerProvider,
        androidUtilsProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider,
        ssoManagerProvider,
        contextProvider);
  }
  
  /**
   * Each single-field method calls its provider once and overwrites only that field; a null
   * instance throws NullPointerException at the write.
   */
  public static void injectNetworkUtils(RatCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }
  
  public static void injectRemActionFactory(RatCall instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
  
  public static void injectIamAgentStateHolder(RatCall instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
  
  public static void injectAccessTokenSerializer(RatCall instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }
  
  public static void injectAndroidUtils(RatCall instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }
  
  public static void injectAsyncCallRunner(RatCall instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
  
  public static void injectRxUtils(RatCall instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
  
  public static void injectSsoManager(RatCall instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
  
  public static void injectContext(RatCall instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
