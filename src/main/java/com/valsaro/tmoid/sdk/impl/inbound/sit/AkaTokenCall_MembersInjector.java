/*
 * Fills AkaTokenCall's five @Inject fields from Providers stored at construction. injectMembers
 * sets all five at once, and each static method sets a single one.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AkaTokenCall_MembersInjector implements MembersInjector<AkaTokenCall> {
  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  /**
   * The providers are only stored, not called here. Each get() happens when injection runs, so a
   * single injector can fill many instances.
   */
  public AkaTokenCall_MembersInjector(
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider) {
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * Static factory that takes the same argument order as the constructor.
   */
  public static MembersInjector<AkaTokenCall> create(
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider) {
    return new AkaTokenCall_MembersInjector(
        androidUtilsProvider,
        networkUtilsProvider,
        iamAgentStateHolderProvider,
        remActionFactoryProvider,
        rxUtilsProvider);
  }

  @Override
  public void injectMembers(AkaTokenCall instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Each static setter fills one field with no null check, so a null instance fails at the
   * assignment.
   */
  public static void injectAndroidUtils(
      AkaTokenCall instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(
      AkaTokenCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(
      AkaTokenCall instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(
      AkaTokenCall instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectRxUtils(
      AkaTokenCall instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
