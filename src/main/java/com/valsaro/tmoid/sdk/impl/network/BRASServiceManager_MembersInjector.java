/*
 * Fills a BRASServiceManager's injectable fields from three providers. Two of them feed fields
 * declared on NetworkManager, and the third feeds the manager's own state holder. Every
 * injectMembers call asks each provider again, so whether instances are shared depends on how each
 * provider is scoped.
 */
package com.valsaro.tmoid.sdk.impl.network;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BRASServiceManager_MembersInjector implements MembersInjector<BRASServiceManager> {
  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public BRASServiceManager_MembersInjector(
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) { 
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<BRASServiceManager> create(
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new BRASServiceManager_MembersInjector(iamHttpUtilsProvider, shapeUtilProvider, iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(BRASServiceManager instance) {
    // Rejects null before any provider is asked, so a failed call leaves no provider invoked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before the subclass's own field, in the order they are listed.
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Sets only iamAgentStateHolder and leaves the inherited fields as they are; unlike
   * injectMembers it does not check for a null instance.
   */
  public static void injectIamAgentStateHolder(BRASServiceManager instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
