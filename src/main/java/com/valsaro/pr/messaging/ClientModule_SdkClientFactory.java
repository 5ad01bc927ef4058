/*
 * Wraps ClientModule's sdkClient method as a Dagger Factory<SdkClient>. The component caches the
 * client and passes it to Presenter as its first argument.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ClientModule#sdkClient()}.
 */
public final class ClientModule_SdkClientFactory implements Factory<SdkClient> {
  public final ClientModule module;

  public ClientModule_SdkClientFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public SdkClient get() {
    return sdkClient(module);
  }

  public static ClientModule_SdkClientFactory create(ClientModule module) {
    return new ClientModule_SdkClientFactory(module);
  }

  /**
   * A null client stops here with a NullPointerException, so no Presenter built through this path
   * receives null.
   */
  public static SdkClient sdkClient(ClientModule instance) {
    return Preconditions.checkNotNull(instance.sdkClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
