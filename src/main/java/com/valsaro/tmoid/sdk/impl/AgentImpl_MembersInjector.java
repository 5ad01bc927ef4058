/*
 * Fills the twelve injectable fields of an AgentImpl from twelve providers, following Dagger's
 * MembersInjector contract. The providers are captured once, by the constructor or by the static
 * create factory. Each injectMembers call then asks the providers for values and writes them into
 * the instance. The one exception is the RemTransaction provider: it is stored as a provider, so
 * its get calls happen later, under AgentImpl's control. The static injectX methods each set one
 * field the same way, for callers that inject fields one at a time.
 */
package com.valsaro.tmoid.sdk.impl;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    }
    )
public final class AgentImpl_MembersInjector implements MembersInjector<AgentImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  // Unlike the other providers, this one is handed to the instance as it is instead of being
  // resolved during injection.
  public final Provider<RemTransaction> remTxProvider;

  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public final Provider<EnvironmentUtil> environmentUtilProvider;

  // Only stores the providers. No get is called here, so values are fetched only when
  // injectMembers or a static inject method runs.
  public AgentImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<RemTransaction> remTxProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<EnvironmentUtil> environmentUtilProvider) {  
    this.contextProvider = contextProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.remTxProvider = remTxProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.environmentUtilProvider = environmentUtilProvider;
  }

  // Returns an injector built exactly as the constructor builds it, typed as the MembersInjector
  // interface.
  public static MembersInjector<AgentImpl> create(
      Provider<Context> contextProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<RemTransaction> remTxProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<EnvironmentUtil> environmentUtilProvider) {
    return new AgentImpl_MembersInjector(
        contextProvider,
        androidUtilsProvider,
        networkUtilsProvider,
        iamAgentStateHolderProvider,
        remActionFactoryProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider,
        iamHttpUtilsProvider,
        remTxProvider,
        authCodeSerializerProvider,
        ssoManagerProvider,
        environmentUtilProvider);
  }

  @Override
  public void injectMembers(AgentImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    // The provider itself is stored, not a value, so injection creates no RemTransaction.
    instance.remTxProvider = remTxProvider;
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.environmentUtil = environmentUtilProvider.get();
  }

  // Each single-field injector reads its provider once and overwrites only that field. None checks
  // the instance for null, so a null instance ends in a NullPointerException at the field write.
  public static void injectContext(AgentImpl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectAndroidUtils(AgentImpl instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(AgentImpl instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(AgentImpl instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(AgentImpl instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectAsyncCallRunner(AgentImpl instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(AgentImpl instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectIamHttpUtils(AgentImpl instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  // Copies the provider reference without calling get, matching what injectMembers does for this
  // field.
  public static void injectRemTxProvider(AgentImpl instance, Provider<RemTransaction> remTxProvider) {
    instance.remTxProvider = remTxProvider;
  }

  public static void injectAuthCodeSerializer(AgentImpl instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectSsoManager(AgentImpl instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }

  public static void injectEnvironmentUtil(AgentImpl instance, Provider<EnvironmentUtil> environmentUtilProvider) {
    instance.environmentUtil = environmentUtilProvider.get();
  }
}
