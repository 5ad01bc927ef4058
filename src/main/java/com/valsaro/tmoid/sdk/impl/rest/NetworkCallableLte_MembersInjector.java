/*
 * Fills the four @Inject fields of a NetworkCallableLte through Dagger's MembersInjector. It keeps
 * one Provider per dependency, and injectMembers asks each provider for a value and writes it into
 * the matching public field. The static methods do the same for a single field. The lteNetwork
 * field is never set here, so it stays null unless assigned elsewhere, and call() then uses the
 * connection from networkUtils.openConnection.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkCallableLte_MembersInjector<T> implements MembersInjector<NetworkCallableLte<T>> {
  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public final Provider<Context> contextProvider;

  /**
   * Arguments come in the order networkUtils, iamHttpUtils, shapeUtil, context.
   * NetworkCallable_MembersInjector puts context first, so callers of each constructor or create
   * must follow that class's own order.
   */
  public NetworkCallableLte_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider, Provider<ShapeUtil> shapeUtilProvider,
      Provider<Context> contextProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.contextProvider = contextProvider;
  }

  public static <T> MembersInjector<NetworkCallableLte<T>> create(
      Provider<NetworkUtils> networkUtilsProvider, Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider, Provider<Context> contextProvider) {
    return new NetworkCallableLte_MembersInjector<T>(
        networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider, contextProvider);
  }

  @Override
  public void injectMembers(NetworkCallableLte<T> instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() result is stored without a null check. A provider that yields null only shows up
    // later, when call() uses networkUtils or iamHttpUtils.
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Sets one dependency without touching the other three providers, so a single field can be
   * injected or replaced on its own.
   */
  public static <T> void injectNetworkUtils(
      NetworkCallableLte<T> instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static <T> void injectIamHttpUtils(
      NetworkCallableLte<T> instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static <T> void injectShapeUtil(
      NetworkCallableLte<T> instance, Provider<ShapeUtil> shapeUtilProvider) {
    instance.shapeUtil = shapeUtilProvider.get();
  }

  public static <T> void injectContext(
      NetworkCallableLte<T> instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
