/*
 * Fills the injected fields of an IAMWebPresenter from five stored providers. Values can arrive
 * through injectMembers, which sets all five in one pass, or through one of the static inject
 * methods, which sets a single field. Each call asks its provider anew with get(), so whether
 * instances are shared depends on the providers' scope. The same fields can also be set on their
 * own.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of IAMWebPresenter.
 */
public final class IAMWebPresenter_MembersInjector implements MembersInjector<IAMWebPresenter> {
  /**
   * Each provider field supplies the same-named field on the presenter; the providers are final
   * and set only in the constructor.
   */
  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public IAMWebPresenter_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
  }

  /**
   * Static factory that does nothing beyond the constructor.
   */
  public static MembersInjector<IAMWebPresenter> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    return new IAMWebPresenter_MembersInjector(iamAgentStateHolderProvider, rxUtilsProvider, remActionFactoryProvider, asyncCallRunnerProvider, iamHttpUtilsProvider);
  }

  @Override
  public void injectMembers(IAMWebPresenter instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call replaces whatever the five fields held before.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  /**
   * Sets one field from one provider without touching the other four.
   */
  public static void injectIamAgentStateHolder(IAMWebPresenter instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRxUtils(IAMWebPresenter instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectRemActionFactory(IAMWebPresenter instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectAsyncCallRunner(IAMWebPresenter instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectIamHttpUtils(IAMWebPresenter instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }
}
