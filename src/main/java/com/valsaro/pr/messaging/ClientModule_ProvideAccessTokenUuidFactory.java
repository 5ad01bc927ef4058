/*
 * Exposes ClientModule's access-token UUID as a Dagger Factory<String>. DaggerMessagingComponent
 * passes it as a Provider to LpSdeSender. Unlike the other ClientModule factories here, it does
 * not reject null.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link Factory} for {@link ClientModule#provideAccessTokenUuid()}.
 */
public final class ClientModule_ProvideAccessTokenUuidFactory implements Factory<String> {
  public final ClientModule module;

  public ClientModule_ProvideAccessTokenUuidFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public String get() {
    return provideAccessTokenUuid(module);
  }

  public static ClientModule_ProvideAccessTokenUuidFactory create(ClientModule module) {
    return new ClientModule_ProvideAccessTokenUuidFactory(module);
  }

  @Nullable
  public static String provideAccessTokenUuid(ClientModule instance) {
    // A null from the module is returned as it is, which is why get carries @Nullable.
    return instance.provideAccessTokenUuid();
  }
}
