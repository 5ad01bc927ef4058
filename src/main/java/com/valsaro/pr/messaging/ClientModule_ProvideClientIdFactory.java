/*
 * Wraps ClientModule's client-id method as a Dagger Factory<String>. DaggerMessagingComponent
 * caches the value and feeds it to RemoteConfigurationFetcher after the main URL.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideClientIdFactory implements Factory<String> {
  public final ClientModule module;

  public ClientModule_ProvideClientIdFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideClientId(module);
  }

  public static ClientModule_ProvideClientIdFactory create(ClientModule module) {
    return new ClientModule_ProvideClientIdFactory(module);
  }

  public static String provideClientId(ClientModule instance) {
    // A null from the module fails here with a NullPointerException instead of reaching
    // RemoteConfigurationFetcher.
    return Preconditions.checkNotNull(instance.provideClientId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
