/*
 * Dagger members injector for ManageSupProfileCall. It assigns networkUtils and asyncCallRunner
 * from their providers, making one get() call per field. The instance method injects both fields
 * at once, and the static helpers inject a single field into a given instance.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageSupProfileCall_MembersInjector
    implements MembersInjector<ManageSupProfileCall> {
  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  /**
   * Keeps the providers and resolves them at injection time, not here.
   */
  public ManageSupProfileCall_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
  }

  @Override
  public void injectMembers(ManageSupProfileCall instance) {
    // A null target fails fast with a descriptive NullPointerException instead of failing later on
    // a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.networkUtils = networkUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static MembersInjector<ManageSupProfileCall> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    return new ManageSupProfileCall_MembersInjector(networkUtilsProvider, asyncCallRunnerProvider);
  }

  /**
   * Sets just networkUtils, leaving asyncCallRunner as it was.
   */
  public static void injectNetworkUtils(
      ManageSupProfileCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  /**
   * Sets just asyncCallRunner, leaving networkUtils as it was.
   */
  public static void injectAsyncCallRunner(
      ManageSupProfileCall instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
}
