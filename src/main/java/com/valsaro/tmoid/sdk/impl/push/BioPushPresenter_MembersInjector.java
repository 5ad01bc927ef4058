/*
 * Copies each injectable dependency of BioPushPresenter from its Provider into the matching public
 * field. An injector made through the constructor or create holds one provider per field.
 * injectMembers calls get on each provider in turn and rejects a null target with
 * NullPointerException, while the static inject methods set one field at a time from a provider
 * they are given.
 */
package com.valsaro.tmoid.sdk.impl.push;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BioPushPresenter_MembersInjector
    implements MembersInjector<BioPushPresenter> {
  public final Provider<Context> contextProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  /**
   * Stores the providers without calling them; no dependency is fetched until injectMembers or a
   * static injector runs.
   */
  public BioPushPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  /**
   * Equivalent to the constructor and takes the providers in the same order: context, rxUtils,
   * asyncCallRunner, androidUtils, networkUtils, remActionFactory.
   */
  public static MembersInjector<BioPushPresenter> create(
      Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return
        new BioPushPresenter_MembersInjector(
      contextProvider, rxUtilsProvider, asyncCallRunnerProvider, androidUtilsProvider, networkUtilsProvider, remActionFactoryProvider);
  }

  /**
   * Fetches from every provider on each call, so a presenter injected twice holds whatever its
   * providers return the second time. The context set here is later replaced by the presenter's
   * own constructor, which assigns the activity after injecting.
   */
  @Override
  public void injectMembers(BioPushPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  /**
   * Sets only context and leaves the other fields as they are; the five methods below work the
   * same way for their own field.
   */
  public static void injectContext(BioPushPresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRxUtils(BioPushPresenter instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectAsyncCallRunner(BioPushPresenter instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectAndroidUtils(BioPushPresenter instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(BioPushPresenter instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectRemActionFactory(BioPushPresenter instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}
