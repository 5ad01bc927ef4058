/*
 * Dagger members injector that writes the provided Context into StartService's public context
 * field. injectMembers reads the provider on each call, and StartService_Factory also uses the
 * static injectContext directly.
 */
package com.valsaro.diagnostics.frameworks.service;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartService_MembersInjector implements MembersInjector<StartService> {
  private final Provider<Context> contextProvider;

  public StartService_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<StartService> create(Provider<Context> contextProvider) {
      return new StartService_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(StartService instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(StartService instance, Context context) {
    instance.context = context;
  }
}
