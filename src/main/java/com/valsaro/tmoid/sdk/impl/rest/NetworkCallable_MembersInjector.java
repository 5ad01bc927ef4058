/*
 * Injects context, networkUtils, iamHttpUtils and shapeUtil into a NetworkCallable through
 * Dagger's MembersInjector. It holds one Provider per field, and injectMembers calls each one and
 * assigns the result to the public field. The static per-field methods do the same for one
 * dependency at a time. Without this step, call() fails at networkUtils.openConnection, and its
 * catch-all turns that failure into an AuthenticationException error response.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkCallable_MembersInjector<T> implements MembersInjector<NetworkCallable<T>> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  /**
   * Here context is the first argument, unlike in NetworkCallableLte_MembersInjector, so arguments
   * must follow this class's own order.
   */
  public NetworkCallable_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
  }

  public static <T> MembersInjector<NetworkCallable<T>> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    return new NetworkCallable_MembersInjector<T>(
        contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(NetworkCallable<T> instance) {
    // Fails fast on a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in constructor-argument order. No assignment reads another field, so
    // reordering these lines changes nothing.
    instance.context = contextProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
  }

  public static <T> void injectContext(
      NetworkCallable<T> instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static <T> void injectNetworkUtils(
      NetworkCallable<T> instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static <T> void injectIamHttpUtils(
      NetworkCallable<T> instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  /**
   * Assigns only shapeUtil, leaving the other injected fields as they are.
   */
  public static <T> void injectShapeUtil(
      NetworkCallable<T> instance, Provider<ShapeUtil> shapeUtilProvider) {
    instance.shapeUtil = shapeUtilProvider.get();
  }
}
