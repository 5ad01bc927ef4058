/*
 * Sets the context field on an already built SimChangedHandler; injectMembers pulls a Context from
 * the provider and passes it to injectContext, which SimChangedHandler_Factory also calls right
 * after construction.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimChangedHandler_MembersInjector implements MembersInjector<SimChangedHandler> {
  private final Provider<Context> contextProvider;

  public SimChangedHandler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SimChangedHandler> create(Provider<Context> contextProvider) {
    return new SimChangedHandler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SimChangedHandler instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(SimChangedHandler instance, Context context) {
    // Overwrites any value already in the field, so the last injection wins.
    instance.context = context;
  }
}
