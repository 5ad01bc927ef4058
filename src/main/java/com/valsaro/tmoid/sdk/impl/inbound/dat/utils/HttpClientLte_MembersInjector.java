/*
 * Fills the dependency fields of an HttpClientLte instance for Dagger, using four providers fixed
 * at construction. injectMembers rejects a null instance. It then passes each provider itself, not
 * a value fetched from it, to a static inject helper of NetworkCallableLte_MembersInjector, making
 * one call per dependency. create is a static factory that does the same as calling the
 * constructor.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallableLte_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpClientLte_MembersInjector implements MembersInjector<HttpClientLte> {
  /**
   * Each provider is set once in the constructor and read on every injectMembers call, so one
   * injector can serve many instances.
   */
  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public final Provider<Context> contextProvider;

  public HttpClientLte_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<Context> contextProvider) {  
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(HttpClientLte instance) {  
    // Fails fast before any helper runs, so a null instance never reaches the helpers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NetworkCallableLte_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallableLte_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallableLte_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
    NetworkCallableLte_MembersInjector.injectContext(instance, contextProvider);
  }

  /**
   * Returns a new injector on each call and stores the providers as given.
   */
  public static MembersInjector<HttpClientLte> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<Context> contextProvider) {  
    return new HttpClientLte_MembersInjector(networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider, contextProvider);
  }
}
