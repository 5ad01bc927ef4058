/*
 * Fills LogoutTask's injected dependencies, all of which belong to its network base class: a
 * Context, NetworkUtils, IAMHttpUtils and ShapeUtil. injectMembers does not assign fields itself.
 * Instead, it hands each provider to the matching static setter in
 * NetworkCallable_MembersInjector, so LogoutTask declares no @Inject fields of its own.
 */
package com.valsaro.tmoid.sdk.impl.inbound.logout;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutTask_MembersInjector implements MembersInjector<LogoutTask> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public LogoutTask_MembersInjector(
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
   * Same as the constructor; the provider order is Context, NetworkUtils, IAMHttpUtils, ShapeUtil.
   */
  public static MembersInjector<LogoutTask> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    return new LogoutTask_MembersInjector(
        contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(LogoutTask instance) {
    // A null target is rejected before any setter runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each setter calls get() on its provider and assigns the base-class field, one dependency per
    // call.
    NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
    NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
  }
}
