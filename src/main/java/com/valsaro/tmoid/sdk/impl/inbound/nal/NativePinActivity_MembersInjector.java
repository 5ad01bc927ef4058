/*
 * Dagger members injector for NativePinActivity: it holds one provider for each @Inject field and
 * copies a value from each provider into an activity instance when injectMembers or the static
 * helpers run.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativePinActivity_MembersInjector implements MembersInjector<NativePinActivity> {
  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public NativePinActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<NativePinActivity> create(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new NativePinActivity_MembersInjector(contextProvider, iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(NativePinActivity instance) {
    // A null instance is rejected with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Each static helper sets one field and skips the null check that injectMembers makes.
   */
  public static void injectContext(NativePinActivity instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(NativePinActivity instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
