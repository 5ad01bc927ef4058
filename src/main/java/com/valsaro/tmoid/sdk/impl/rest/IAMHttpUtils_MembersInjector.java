/*
 * Dagger members injector that sets the iamAgentStateHolder field of IAMHttpUtils from a provider.
 * injectMembers rejects a null instance with a NullPointerException and otherwise assigns
 * provider.get() to the field. The static helper does the same assignment without the null check.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAMHttpUtils_MembersInjector implements MembersInjector<IAMHttpUtils> {
  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public IAMHttpUtils_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  @Override
  public void injectMembers(IAMHttpUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so the field gets whatever it returns at that
    // moment.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static MembersInjector<IAMHttpUtils> create(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new IAMHttpUtils_MembersInjector(iamAgentStateHolderProvider);
  }

  public static void injectIamAgentStateHolder(
      IAMHttpUtils instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
