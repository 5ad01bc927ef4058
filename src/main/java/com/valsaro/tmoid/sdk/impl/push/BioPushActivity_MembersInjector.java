/*
 * Sets the two @Inject fields of a BioPushActivity. injectMembers calls get() on each of its two
 * providers and assigns the results to the activity's public fields. The static inject methods set
 * one field from a given provider, and create builds the injector from the providers in
 * constructor order.
 */
package com.valsaro.tmoid.sdk.impl.push;

import android.content.Context;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of BioPushActivity.
 */
public final class BioPushActivity_MembersInjector implements MembersInjector<BioPushActivity> {
  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public BioPushActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<BioPushActivity> create(Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new BioPushActivity_MembersInjector(contextProvider, iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(BioPushActivity instance) {
    // Fails with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on every injection, so a recreated activity gets fresh
    // values.
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * These setters skip the null check, so a null instance fails on the assignment.
   */
  public static void injectContext(BioPushActivity instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(BioPushActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
