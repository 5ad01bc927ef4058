/*
 * Sets ShapeUtil's iamAgentStateHolder from a Provider, calling get() once per injection;
 * injectMembers works on a given instance, and the static helper does the same without a null
 * check.
 */
package com.valsaro.tmoid.sdk;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShapeUtil_MembersInjector implements MembersInjector<ShapeUtil> {
  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public ShapeUtil_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  @Override
  public void injectMembers(ShapeUtil instance) {
    // A null instance gets a NullPointerException with an explanatory message rather than failing
    // on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static MembersInjector<ShapeUtil> create(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new ShapeUtil_MembersInjector(iamAgentStateHolderProvider);
  }

  public static void injectIamAgentStateHolder(
      ShapeUtil instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
