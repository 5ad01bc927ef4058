/*
 * Sets the four @Inject fields of a ManageConnectivityCall from Dagger providers. create builds an
 * injector from the four providers. injectMembers reads each provider once per call and writes all
 * four fields of the given instance. The static inject methods each set one field from one
 * provider, for callers that fill the fields separately.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each field holds the provider that one matching field of ManageConnectivityCall is read from.
 */
public final class ManageConnectivityCall_MembersInjector implements MembersInjector<ManageConnectivityCall> {
  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public ManageConnectivityCall_MembersInjector(Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider, Provider<RxUtils> rxUtilsProvider) {
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * Factory that matches the constructor, taking the same four providers in the same order.
   */
  public static MembersInjector<ManageConnectivityCall> create(
      Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider, Provider<RxUtils> rxUtilsProvider) {
    return new ManageConnectivityCall_MembersInjector(androidUtilsProvider, networkUtilsProvider,
        remActionFactoryProvider, rxUtilsProvider);
  }

  @Override
  public void injectMembers(ManageConnectivityCall instance) {
    // A null instance is rejected with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each provider for every injection. Whether repeated calls return the same
    // object depends on each provider's binding.
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Sets only androidUtils and leaves the other fields as they are. The three methods below follow
   * the same pattern for their own fields.
   */
  public static void injectAndroidUtils(ManageConnectivityCall instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(ManageConnectivityCall instance,
      Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectRemActionFactory(ManageConnectivityCall instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectRxUtils(ManageConnectivityCall instance,
      Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
