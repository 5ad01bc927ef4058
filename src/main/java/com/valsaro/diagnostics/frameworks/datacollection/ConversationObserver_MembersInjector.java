/*
 * Dagger members injector for ConversationObserver: it holds a Provider of Context, and
 * injectMembers takes one Context from it and writes that Context into the observer's public
 * context field.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationObserver_MembersInjector implements MembersInjector<ConversationObserver> {
  private final Provider<Context> contextProvider;

  public ConversationObserver_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ConversationObserver> create(Provider<Context> contextProvider) {
    return new ConversationObserver_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ConversationObserver instance) {
    // The provider is asked on every injection, so each observer gets whatever Context the
    // provider yields at that moment.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ConversationObserver instance, Context context) {
    instance.context = context;
  }
}
