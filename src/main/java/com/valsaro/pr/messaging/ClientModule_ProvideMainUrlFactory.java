/*
 * Wraps ClientModule's main URL method as a Dagger Factory<String>. The component caches it and
 * passes it to RemoteConfigurationFetcher first, ahead of the client id.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ClientModule#provideMainUrl()}.
 */
public final class ClientModule_ProvideMainUrlFactory implements Factory<String> {
  public final ClientModule module;

  public ClientModule_ProvideMainUrlFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideMainUrl(module);
  }

  public static ClientModule_ProvideMainUrlFactory create(ClientModule module) {
    return new ClientModule_ProvideMainUrlFactory(module);
  }

  public static String provideMainUrl(ClientModule instance) {
    // The module method runs on each call. The component gets a single value only because
    // DaggerMessagingComponent wraps this factory in DoubleCheck.
    return Preconditions.checkNotNull(instance.provideMainUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
