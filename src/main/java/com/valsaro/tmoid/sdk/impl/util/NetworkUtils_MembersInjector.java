/*
 * Dagger members injector that sets NetworkUtils's public context and iamAgentStateHolder fields
 * from two providers. injectMembers fills both and reads each provider at the moment it is called.
 * The static injectContext and injectIamAgentStateHolder helpers each set a single field, for
 * callers that need only that one.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkUtils_MembersInjector implements MembersInjector<NetworkUtils> {
  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public NetworkUtils_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  @Override
  public void injectMembers(NetworkUtils instance) {
    // A null target is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static MembersInjector<NetworkUtils> create(
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new NetworkUtils_MembersInjector(contextProvider, iamAgentStateHolderProvider);
  }

  /**
   * Unlike injectMembers, these helpers do no null check, so a null instance fails with a plain
   * NullPointerException on assignment.
   */
  public static void injectContext(NetworkUtils instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(
      NetworkUtils instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
