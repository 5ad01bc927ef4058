/*
 * Sets the three @Inject fields of an IAMWebViewClient. One Provider is held per field, and
 * injectMembers calls each provider's get() and assigns the result to the matching public field.
 * create builds the injector from the providers in the same order as the constructor. The static
 * inject methods set a single field from a given provider. Whether get() hands out a shared object
 * or a new one depends on how each provider is bound.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of IAMWebViewClient.
 */
public final class IAMWebViewClient_MembersInjector implements MembersInjector<IAMWebViewClient> {
  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public IAMWebViewClient_MembersInjector(Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
  }

  public static MembersInjector<IAMWebViewClient> create(Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    return new IAMWebViewClient_MembersInjector(iamHttpUtilsProvider, iamAgentStateHolderProvider, asyncCallRunnerProvider);
  }

  @Override
  public void injectMembers(IAMWebViewClient instance) {
    // The explicit check raises a NullPointerException with a clear message before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so every client receives whatever its provider yields at
    // that moment.
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  /**
   * Unlike injectMembers, these setters do no null check, so a null instance fails on the
   * assignment.
   */
  public static void injectIamHttpUtils(IAMWebViewClient instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(IAMWebViewClient instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectAsyncCallRunner(IAMWebViewClient instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
}
