/*
 * Wraps ClientModule's app-installation-id method as a Dagger Factory<String>. The component
 * caches its value and hands it to LpSdeSender.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideAppInstallationIdFactory implements Factory<String> {
  public final ClientModule module;

  public ClientModule_ProvideAppInstallationIdFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppInstallationId(module);
  }

  public static ClientModule_ProvideAppInstallationIdFactory create(ClientModule module) {
    return new ClientModule_ProvideAppInstallationIdFactory(module);
  }

  public static String provideAppInstallationId(ClientModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get never returns null.
    return Preconditions.checkNotNull(instance.provideAppInstallationId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
