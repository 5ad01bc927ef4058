/*
 * Sets the two injected fields of AndroidUtils from Dagger providers, calling each provider's
 * get() once per injection.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidUtils_MembersInjector implements MembersInjector<AndroidUtils> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public AndroidUtils_MembersInjector(
      Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public void injectMembers(AndroidUtils instance) {
    // A null target throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // context is set before networkUtils, so a provider that throws here leaves the later field
    // unset.
    instance.context = contextProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static MembersInjector<AndroidUtils> create(
      Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider) {
    return new AndroidUtils_MembersInjector(contextProvider, networkUtilsProvider);
  }

  /**
   * Each static helper sets one field from its provider, for callers that inject fields
   * individually.
   */
  public static void injectContext(AndroidUtils instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectNetworkUtils(
      AndroidUtils instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }
}
