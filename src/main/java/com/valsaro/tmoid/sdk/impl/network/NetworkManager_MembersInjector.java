/*
 * Fills the two injectable fields declared on NetworkManager, either together through
 * injectMembers or one at a time through the static helpers. Each call takes a fresh value from
 * the matching provider.
 */
package com.valsaro.tmoid.sdk.impl.network;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkManager_MembersInjector implements MembersInjector<NetworkManager> {
  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public NetworkManager_MembersInjector(
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) { 
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
  }

  public static MembersInjector<NetworkManager> create(
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    return new NetworkManager_MembersInjector(iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(NetworkManager instance) {
    // A null target fails fast with a NullPointerException instead of a failure partway through
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
  }

  /**
   * Field-level helper that sets a single field and performs no null check on the instance.
   */
  public static void injectIamHttpUtils(NetworkManager instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static void injectShapeUtil(NetworkManager instance, Provider<ShapeUtil> shapeUtilProvider) {
    instance.shapeUtil = shapeUtilProvider.get();
  }
}
