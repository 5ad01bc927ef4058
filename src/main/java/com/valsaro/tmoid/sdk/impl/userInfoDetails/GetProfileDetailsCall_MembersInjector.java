/*
 * Fills the six dependency fields of a GetProfileDetailsCall from Dagger providers. The providers
 * are stored when the injector is built, usually through create. injectMembers then asks every
 * provider for a value on each call, so whether the call shares an object or gets a new one
 * depends on how that provider is scoped. The static inject methods each set a single field from a
 * provider passed in, without going through an injector instance.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of GetProfileDetailsCall.
 */
public final class GetProfileDetailsCall_MembersInjector implements MembersInjector<GetProfileDetailsCall> {
  /**
   * Providers are read on every injection, not once here, so each must stay usable for as long as
   * the injector is.
   */
  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public GetProfileDetailsCall_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
  }

  /**
   * Takes the same providers, in the same order, as the constructor and checks none of them. A
   * null provider fails only when injectMembers calls it.
   */
  public static MembersInjector<GetProfileDetailsCall> create(Provider<NetworkUtils> networkUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    return new GetProfileDetailsCall_MembersInjector(networkUtilsProvider, asyncCallRunnerProvider, rxUtilsProvider, shapeUtilProvider, iamAgentStateHolderProvider, iamHttpUtilsProvider);
  }

  @Override
  public void injectMembers(GetProfileDetailsCall instance) {
    // A null target fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If one provider throws, the fields before it keep their
    // new values and the fields after it are left as they were.
    instance.networkUtils = networkUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance. By Java's evaluation order, the provider
   * is called before a null instance raises NullPointerException on the field write.
   */
  public static void injectNetworkUtils(GetProfileDetailsCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectAsyncCallRunner(GetProfileDetailsCall instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(GetProfileDetailsCall instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectShapeUtil(GetProfileDetailsCall instance, Provider<ShapeUtil> shapeUtilProvider) {
    instance.shapeUtil = shapeUtilProvider.get();
  }

  public static void injectIamAgentStateHolder(GetProfileDetailsCall instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectIamHttpUtils(GetProfileDetailsCall instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }
}
