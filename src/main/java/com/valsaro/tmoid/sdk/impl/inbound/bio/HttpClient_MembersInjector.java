/*
 * Dagger MembersInjector for HttpClient. Its four providers (context, NetworkUtils, IAMHttpUtils,
 * ShapeUtil) all feed fields reached through NetworkCallable_MembersInjector's static methods.
 * HttpClient's own fields are not set here; authUtil, for instance, comes only from setAuthUtil.
 * Each provider is read once per injection.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpClient_MembersInjector implements MembersInjector<HttpClient> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers runs.
   */
  public HttpClient_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
  }

  /**
   * Factory form of the constructor with the same argument order.
   */
  public static MembersInjector<HttpClient> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    return new HttpClient_MembersInjector(
        contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(HttpClient instance) {
    // The null check guards the four static calls below, which do no checking of their own.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection is delegated to the base class's injector, so a change to those base fields is
    // picked up here without editing this class.
    NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
    NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
  }
}
