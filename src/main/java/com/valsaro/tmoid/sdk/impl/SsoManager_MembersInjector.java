/*
 * Sets the agentServiceConnection field of an SsoManager from a provider. It does this either
 * through injectMembers, which rejects a null instance first, or through the static single-field
 * method. Only the field is written. helperlib is not refreshed, because SsoManager reads the
 * helper library in its constructor.
 */
package com.valsaro.tmoid.sdk.impl;

import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SsoManager_MembersInjector implements MembersInjector<SsoManager> {
  public final Provider<AgentServiceConnection> agentServiceConnectionProvider;

  public SsoManager_MembersInjector(Provider<AgentServiceConnection> agentServiceConnectionProvider) {  
    this.agentServiceConnectionProvider = agentServiceConnectionProvider;
  }

  public static MembersInjector<SsoManager> create(Provider<AgentServiceConnection> agentServiceConnectionProvider) {  return new SsoManager_MembersInjector(agentServiceConnectionProvider);
  }

  @Override
  public void injectMembers(SsoManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
  }

  /**
   * There is no null check here, so a null instance ends in a NullPointerException at the field
   * write.
   */
  public static void injectAgentServiceConnection(SsoManager instance, Provider<AgentServiceConnection> agentServiceConnectionProvider) {
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
  }
}
