/*
 * Fills the two injected fields of RegisterBioCall from providers. injectMembers rejects a null
 * instance, then sets androidUtils and then networkUtils through the static helpers. Each helper
 * sets one field, so a single field can be set alone.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterBioCall_MembersInjector implements MembersInjector<RegisterBioCall> {
  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public RegisterBioCall_MembersInjector(Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static MembersInjector<RegisterBioCall> create(
      Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider) {
    return new RegisterBioCall_MembersInjector(androidUtilsProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(RegisterBioCall instance) {
    // A null target fails here with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectAndroidUtils(instance, androidUtilsProvider);
    injectNetworkUtils(instance, networkUtilsProvider);
  }

  /**
   * Calls get on the provider each time, so what the field receives depends on how the provider is
   * scoped.
   */
  public static void injectAndroidUtils(RegisterBioCall instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(RegisterBioCall instance,
      Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }
}
