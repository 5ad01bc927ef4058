/*
 * Dagger member injector that sets ConfiguratorActivity's iamAgentStateHolder field from a
 * Provider; onCreate reaches it through the component's inject call. Each injection calls
 * Provider.get, so scoping decides whether instances are shared.
 */
package com.valsaro.tmoid.sdk.impl.configuration;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfiguratorActivity_MembersInjector implements MembersInjector<ConfiguratorActivity> {
  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public ConfiguratorActivity_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<ConfiguratorActivity> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new ConfiguratorActivity_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(ConfiguratorActivity instance) {
    // Fails fast on a null target rather than at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Static form that sets the same field for a caller supplying its own Provider.
   */
  public static void injectIamAgentStateHolder(ConfiguratorActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
