package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of DatTokenTask.
 */
public final class DatTokenTask_MembersInjector implements MembersInjector<DatTokenTask> {
  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public DatTokenTask_MembersInjector(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  public static MembersInjector<DatTokenTask> create(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return new DatTokenTask_MembersInjector(contextProvider, iamAgentStateHolderProvider, remActionFactoryProvider);
  }

  @Override
  public void injectMembers(DatTokenTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(DatTokenTask instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(DatTokenTask instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(DatTokenTask instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}
