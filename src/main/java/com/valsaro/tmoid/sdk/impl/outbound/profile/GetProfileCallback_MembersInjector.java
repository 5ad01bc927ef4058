/*
 * Sets GetProfileCallback's public ssoManager field from a Provider, either through injectMembers
 * or through the static injectSsoManager helper. Each call asks the provider again, so whether
 * callbacks share one SsoManager depends on the provider's scope.
 */
package com.valsaro.tmoid.sdk.impl.outbound.profile;

import com.valsaro.tmoid.sdk.impl.SsoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetProfileCallback_MembersInjector implements MembersInjector<GetProfileCallback> {
  public final Provider<SsoManager> ssoManagerProvider;

  public GetProfileCallback_MembersInjector(Provider<SsoManager> ssoManagerProvider) {
    this.ssoManagerProvider = ssoManagerProvider;
  }

  public static MembersInjector<GetProfileCallback> create(Provider<SsoManager> ssoManagerProvider) {
    return new GetProfileCallback_MembersInjector(ssoManagerProvider);
  }

  @Override
  public void injectMembers(GetProfileCallback instance) {
    // A null target fails here, before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ssoManager = ssoManagerProvider.get();
  }

  public static void injectSsoManager(GetProfileCallback instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
