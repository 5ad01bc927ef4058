/*
 * Sets the context field on an existing UpdateConfigHandler; injectMembers resolves a Context from
 * the stored provider and hands it to the static injectContext, which can also be called on its
 * own.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateConfigHandler_MembersInjector implements MembersInjector<UpdateConfigHandler> {
  private final Provider<Context> contextProvider;

  public UpdateConfigHandler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UpdateConfigHandler> create(Provider<Context> contextProvider) {
    return new UpdateConfigHandler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(UpdateConfigHandler instance) {
    // A fresh get() is made on each call; nothing is cached in this class.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(UpdateConfigHandler instance, Context context) {
    instance.context = context;
  }
}
