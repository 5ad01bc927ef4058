/*
 * Implements Dagger's MembersInjector for AuthenticateBioCall by copying one value from each of
 * three Providers into the matching public field. injectMembers sets all three fields at once.
 * Each static inject method sets a single field. Every Provider is asked for its value at
 * injection time, not when the injector is created.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticateBioCall_MembersInjector implements MembersInjector<AuthenticateBioCall> {
  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public AuthenticateBioCall_MembersInjector(
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<SsoManager> ssoManagerProvider) {
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  /**
   * A factory that keeps the given providers unchanged and does not call them.
   */
  public static MembersInjector<AuthenticateBioCall> create(
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<SsoManager> ssoManagerProvider) {
    return new AuthenticateBioCall_MembersInjector(androidUtilsProvider, networkUtilsProvider, ssoManagerProvider);
  }

  @Override
  public void injectMembers(AuthenticateBioCall instance) {
    // Rejects a null target with a NullPointerException before any provider is called, so no
    // provider work happens for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * The static setters skip the null check. A null instance fails when its field is assigned,
   * after get has already run.
   */
  public static void injectAndroidUtils(AuthenticateBioCall instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(AuthenticateBioCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectSsoManager(AuthenticateBioCall instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
