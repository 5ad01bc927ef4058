/*
 * Fills the context field of an existing InitializeHandler from a Context provider; injectMembers
 * fetches a value and passes it to the static injectContext, which other code can also call
 * directly.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitializeHandler_MembersInjector implements MembersInjector<InitializeHandler> {
  private final Provider<Context> contextProvider;

  public InitializeHandler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<InitializeHandler> create(Provider<Context> contextProvider) {
    return new InitializeHandler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(InitializeHandler instance) {
    // The provider is asked again on every injectMembers call, since this class keeps no value of
    // its own.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(InitializeHandler instance, Context context) {
    instance.context = context;
  }
}
