/*
 * Sets the four @Inject fields of a ManagePushTokenCall from Dagger providers. create builds an
 * injector from the four providers. injectMembers reads each provider once per call and writes all
 * four fields of the given instance. The static inject methods each set one field from one
 * provider.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each field holds the provider for the ManagePushTokenCall field of the same name.
 */
public final class ManagePushTokenCall_MembersInjector implements MembersInjector<ManagePushTokenCall> {
  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public ManagePushTokenCall_MembersInjector(Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider, Provider<RxUtils> rxUtilsProvider) {
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * Factory that takes the same four providers, in the same order, as the constructor.
   */
  public static MembersInjector<ManagePushTokenCall> create(
      Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider, Provider<RxUtils> rxUtilsProvider) {
    return new ManagePushTokenCall_MembersInjector(androidUtilsProvider, networkUtilsProvider,
        remActionFactoryProvider, rxUtilsProvider);
  }

  @Override
  public void injectMembers(ManagePushTokenCall instance) {
    // A null instance is rejected with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each provider for every injection. Whether this yields shared or new
    // objects depends on the provider bindings.
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Sets only androidUtils. The three static methods below do the same for their own field and
   * touch nothing else.
   */
  public static void injectAndroidUtils(ManagePushTokenCall instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(ManagePushTokenCall instance,
      Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectRemActionFactory(ManagePushTokenCall instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectRxUtils(ManagePushTokenCall instance,
      Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
