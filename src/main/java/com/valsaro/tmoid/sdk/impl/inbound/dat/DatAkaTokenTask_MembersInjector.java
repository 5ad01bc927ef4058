/*
 * Fills the three injected fields of DatAkaTokenTask from stored Provider instances. injectMembers
 * sets all three in one pass, while each static helper sets a single field from the provider it is
 * given. A fresh get() call is made for every injection, so whether instances are shared depends
 * on how each provider is scoped.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatAkaTokenTask_MembersInjector implements MembersInjector<DatAkaTokenTask> {
  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public DatAkaTokenTask_MembersInjector(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  public static MembersInjector<DatAkaTokenTask> create(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return new DatAkaTokenTask_MembersInjector(contextProvider, iamAgentStateHolderProvider,
        remActionFactoryProvider);
  }

  /**
   * A null target is rejected with NullPointerException before any provider is asked for a value.
   */
  @Override
  public void injectMembers(DatAkaTokenTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  /**
   * Sets a single field and leaves the other two as they were.
   */
  public static void injectContext(DatAkaTokenTask instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(DatAkaTokenTask instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(DatAkaTokenTask instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}
