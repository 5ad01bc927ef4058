/*
 * Wraps ClientModule's external-chat URL method as a Dagger Factory<String>. The component caches
 * the result and gives it to Presenter as its third constructor argument.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideExternalChatUrlFactory implements Factory<String> {
  public final ClientModule module;

  public ClientModule_ProvideExternalChatUrlFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideExternalChatUrl(module);
  }

  public static ClientModule_ProvideExternalChatUrlFactory create(ClientModule module) {
    return new ClientModule_ProvideExternalChatUrlFactory(module);
  }

  public static String provideExternalChatUrl(ClientModule instance) {
    // A null from the module ends in a NullPointerException here, so no Presenter built through
    // this factory gets a null URL.
    return Preconditions.checkNotNull(instance.provideExternalChatUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
