/*
 * Wraps ClientModule's conversation-token URL method as a Dagger Factory<String>. The component
 * caches the URL and passes it to LpConversationTokenRequester after the Msisdn value.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideConversationTokenUrlFactory implements Factory<String> {
  public final ClientModule module;

  public ClientModule_ProvideConversationTokenUrlFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideConversationTokenUrl(module);
  }

  public static ClientModule_ProvideConversationTokenUrlFactory create(ClientModule module) {
    return new ClientModule_ProvideConversationTokenUrlFactory(module);
  }

  public static String provideConversationTokenUrl(ClientModule instance) {
    // A null URL is rejected with a NullPointerException carrying this message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.provideConversationTokenUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
