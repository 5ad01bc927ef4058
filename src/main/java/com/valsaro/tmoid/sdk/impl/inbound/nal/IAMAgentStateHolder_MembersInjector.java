/*
 * Sets IAMAgentStateHolder.context from a Context provider. injectMembers checks for a null
 * instance first; the static injectContext does no such check.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAMAgentStateHolder_MembersInjector
    implements MembersInjector<IAMAgentStateHolder> {
  public final Provider<Context> contextProvider;

  public IAMAgentStateHolder_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<IAMAgentStateHolder> create(Provider<Context> contextProvider) {
    return new IAMAgentStateHolder_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(IAMAgentStateHolder instance) {
    // A null instance fails here with a message instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(
      IAMAgentStateHolder instance, Provider<Context> contextProvider) {
    // No null check here, so a null instance throws on this assignment.
    instance.context = contextProvider.get();
  }
}
