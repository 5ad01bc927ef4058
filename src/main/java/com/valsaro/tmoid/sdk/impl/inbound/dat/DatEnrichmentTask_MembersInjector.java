package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of DatEnrichmentTask.
 */
public final class DatEnrichmentTask_MembersInjector implements MembersInjector<DatEnrichmentTask> {
  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public DatEnrichmentTask_MembersInjector(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  public static MembersInjector<DatEnrichmentTask> create(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return new DatEnrichmentTask_MembersInjector(contextProvider, iamAgentStateHolderProvider, remActionFactoryProvider);
  }

  @Override
  public void injectMembers(DatEnrichmentTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(DatEnrichmentTask instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(DatEnrichmentTask instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(DatEnrichmentTask instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}
