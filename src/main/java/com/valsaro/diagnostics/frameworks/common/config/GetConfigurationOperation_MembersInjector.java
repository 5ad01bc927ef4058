/*
 * Dagger members injector that writes a Context from its provider into GetConfigurationOperation's
 * context field. The factory also calls the static injectContext after construction.
 */
package com.valsaro.diagnostics.frameworks.common.config;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetConfigurationOperation_MembersInjector implements MembersInjector<GetConfigurationOperation> {
  private final Provider<Context> contextProvider;

  public GetConfigurationOperation_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(GetConfigurationOperation instance) {
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<GetConfigurationOperation> create(Provider<Context> contextProvider) {
    return new GetConfigurationOperation_MembersInjector(contextProvider);
  }

  /**
   * This is a direct field write, which works because the field is public.
   */
  public static void injectContext(GetConfigurationOperation instance, Context context) {
    instance.context = context;
  }
}
