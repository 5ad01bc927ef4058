/*
 * Fills FcmService's @Inject fields from Dagger providers, with one Provider field per target
 * field. injectMembers calls every provider's get once and writes each result straight into the
 * matching public field. The static inject methods do the same for one field at a time. Providers
 * are only stored when the injector is built, so nothing is resolved until injection happens. The
 * target fields must be visible to this class, since they are assigned directly rather than
 * through setters.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<RemoteMessageManager> remoteMessageObservableProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<Context> contextProvider;

  /**
   * Stores the providers only; none of them is called here.
   */
  public FcmService_MembersInjector(Provider<RemActionFactory> remActionFactoryProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemoteMessageManager> remoteMessageObservableProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<AndroidUtils> androidUtilsProvider,
      Provider<Context> contextProvider) {
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remoteMessageObservableProvider = remoteMessageObservableProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<FcmService> create(
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemoteMessageManager> remoteMessageObservableProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<AndroidUtils> androidUtilsProvider,
      Provider<Context> contextProvider) {
    return new FcmService_MembersInjector(
        remActionFactoryProvider,
        networkUtilsProvider,
        iamAgentStateHolderProvider,
        remoteMessageObservableProvider,
        rxUtilsProvider,
        androidUtilsProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    // A null instance fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a new or a shared object depends on how the provider was bound, not
    // on this class. FcmService.onCreate reads configuration through the state holder set here.
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    // The RemoteMessageManager lands in the field FcmService calls remoteMessageObservable; if its
    // listener is null, FcmService handles messages itself.
    instance.remoteMessageObservable = remoteMessageObservableProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Single-field setters: each calls its provider once and overwrites only that field, leaving the
   * others as they were.
   */
  public static void injectRemActionFactory(FcmService instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectNetworkUtils(FcmService instance,
      Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(FcmService instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemoteMessageObservable(FcmService instance,
      Provider<RemoteMessageManager> remoteMessageObservableProvider) {
    instance.remoteMessageObservable = remoteMessageObservableProvider.get();
  }

  public static void injectRxUtils(FcmService instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectAndroidUtils(FcmService instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectContext(FcmService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
