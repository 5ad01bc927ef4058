/*
 * Fills the dependency fields of an already constructed NalPresenter from six Dagger providers.
 * The providers are fixed once, through the constructor or create, and only read afterwards.
 * injectMembers calls get on each provider in a fixed order and stores each result in the matching
 * presenter field. The static inject methods do the same for a single field, using a provider the
 * caller passes in.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NalPresenter_MembersInjector implements MembersInjector<NalPresenter> {
  /**
   * Each provider is asked for a value on every injection, so whether two presenters share an
   * instance depends on how the provider was bound.
   */
  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<Context> contextProvider;

  public NalPresenter_MembersInjector(
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<Context> contextProvider) {
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Does nothing but call the constructor; it returns the MembersInjector interface type.
   */
  public static MembersInjector<NalPresenter> create(
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<Context> contextProvider) {
    return new NalPresenter_MembersInjector(
        asyncCallRunnerProvider,
        androidUtilsProvider,
        iamAgentStateHolderProvider,
        remActionFactoryProvider,
        rxUtilsProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(NalPresenter instance) {
    // Checks for null before any provider is called, so a null target fails with this message and
    // no provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one provider's get throws, the fields assigned before it stay set and the fields after it
    // stay untouched.
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check for null, so a null instance fails
   * with a bare NullPointerException.
   */
  public static void injectAsyncCallRunner(
      NalPresenter instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectAndroidUtils(
      NalPresenter instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(
      NalPresenter instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(
      NalPresenter instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectRxUtils(
      NalPresenter instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * The presenter receives whatever Context the provider returns at this moment.
   */
  public static void injectContext(
      NalPresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
