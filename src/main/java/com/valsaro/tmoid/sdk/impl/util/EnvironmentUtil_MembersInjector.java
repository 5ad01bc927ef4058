/*
 * Sets the single injected field of EnvironmentUtil, iamAgentStateHolder, from a Dagger provider,
 * either through injectMembers or through the static helper.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentUtil_MembersInjector implements MembersInjector<EnvironmentUtil> {
  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public EnvironmentUtil_MembersInjector(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  @Override
  public void injectMembers(EnvironmentUtil instance) {
    // A null target throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get() is called on each injection, so whether instances share one holder
    // depends on the provider's scope.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static MembersInjector<EnvironmentUtil> create(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new EnvironmentUtil_MembersInjector(iamAgentStateHolderProvider);
  }

  public static void injectIamAgentStateHolder(
      EnvironmentUtil instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    // Static form that sets the field on an existing instance without an injector object.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
