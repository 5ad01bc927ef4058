/*
 * Gives each SitRequestWorker the state holder that post reads the SIT server URL from, calling
 * the provider's get again on every injection.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SitRequestWorker's injected state holder.
 */
public final class SitRequestWorker_MembersInjector implements MembersInjector<SitRequestWorker> {
  public final Provider<IAMAgentStateHolder> stateHolderProvider;

  public SitRequestWorker_MembersInjector(Provider<IAMAgentStateHolder> stateHolderProvider) {
    this.stateHolderProvider = stateHolderProvider;
  }

  public static MembersInjector<SitRequestWorker> create(Provider<IAMAgentStateHolder> stateHolderProvider) {
    return new SitRequestWorker_MembersInjector(stateHolderProvider);
  }

  @Override
  public void injectMembers(SitRequestWorker instance) {
    // A null worker is rejected with an explicit NullPointerException before the provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stateHolder = stateHolderProvider.get();
  }

  /**
   * Makes the same assignment without the null check; a null instance fails here with an ordinary
   * NullPointerException.
   */
  public static void injectStateHolder(SitRequestWorker instance, Provider<IAMAgentStateHolder> stateHolderProvider) {
    instance.stateHolder = stateHolderProvider.get();
  }
}
