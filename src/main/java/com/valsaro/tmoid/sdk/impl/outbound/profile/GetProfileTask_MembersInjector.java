/*
 * Fills the four dependencies a GetProfileTask receives, namely Context, NetworkUtils,
 * IAMHttpUtils and ShapeUtil, by passing each provider to the static helpers of
 * NetworkCallable_MembersInjector. GetProfileTask declares no injected fields of its own, so this
 * injector only forwards the providers for fields of the base callable. The constructor and create
 * just hold the four providers until injectMembers is called.
 */
package com.valsaro.tmoid.sdk.impl.outbound.profile;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetProfileTask_MembersInjector implements MembersInjector<GetProfileTask> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public GetProfileTask_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
  }

  public static MembersInjector<GetProfileTask> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    return new GetProfileTask_MembersInjector(
        contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(GetProfileTask instance) {
    // A null task fails here, before any helper touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper pulls a fresh value from its provider at this point, and the four base fields
    // are set in the order listed.
    NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
    NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
  }
}
