/*
 * Wraps ClientModule's provideMsisdn method as a Dagger Factory<String>. The component caches the
 * value and passes it first to LpConversationTokenRequester.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideMsisdnFactory implements Factory<String> {
  public final ClientModule module;

  public ClientModule_ProvideMsisdnFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideMsisdn(module);
  }

  public static ClientModule_ProvideMsisdnFactory create(ClientModule module) {
    return new ClientModule_ProvideMsisdnFactory(module);
  }

  public static String provideMsisdn(ClientModule instance) {
    // Throws a NullPointerException with this message when provideMsisdn returns null.
    return Preconditions.checkNotNull(instance.provideMsisdn(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
