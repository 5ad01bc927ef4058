/*
 * Fills the seven injected fields of GetDatCall from Dagger providers, one Provider per field. The
 * constructor and create only store the providers. injectMembers rejects a null instance, then
 * calls each provider's get once and assigns the result directly to the matching field in
 * declaration order. The static inject methods assign a single field from its provider, for
 * callers that set fields one at a time. Its field types overlap those of
 * FcmService_MembersInjector, plus an AgentServiceConnection that FcmService does not take.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDatCall_MembersInjector implements MembersInjector<GetDatCall> {
  public final Provider<AgentServiceConnection> agentServiceConnectionProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<RemoteMessageManager> remoteMessageManagerProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  /**
   * No provider is invoked during construction; values are fetched only when injection runs.
   */
  public GetDatCall_MembersInjector(
      Provider<AgentServiceConnection> agentServiceConnectionProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<RemoteMessageManager> remoteMessageManagerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    this.agentServiceConnectionProvider = agentServiceConnectionProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.contextProvider = contextProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.remoteMessageManagerProvider = remoteMessageManagerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor, keeping the same parameter order.
   */
  public static MembersInjector<GetDatCall> create(
      Provider<AgentServiceConnection> agentServiceConnectionProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<RemoteMessageManager> remoteMessageManagerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    return new GetDatCall_MembersInjector(
        agentServiceConnectionProvider,
        networkUtilsProvider,
        remActionFactoryProvider,
        contextProvider,
        androidUtilsProvider,
        remoteMessageManagerProvider,
        rxUtilsProvider);
  }

  @Override
  public void injectMembers(GetDatCall instance) {
    // Throws before any provider is called, so no dependency is created for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    // The same RemoteMessageManager type that FcmService stores as remoteMessageObservable is
    // stored here as remoteMessageManager.
    instance.remoteMessageManager = remoteMessageManagerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Each static setter calls its provider once and overwrites only its own field, so the other
   * fields keep whatever they already hold.
   */
  public static void injectAgentServiceConnection(GetDatCall instance,
      Provider<AgentServiceConnection> agentServiceConnectionProvider) {
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
  }

  public static void injectNetworkUtils(GetDatCall instance,
      Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectRemActionFactory(GetDatCall instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(GetDatCall instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectAndroidUtils(GetDatCall instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectRemoteMessageManager(GetDatCall instance,
      Provider<RemoteMessageManager> remoteMessageManagerProvider) {
    instance.remoteMessageManager = remoteMessageManagerProvider.get();
  }

  public static void injectRxUtils(GetDatCall instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
