/*
 * Injects six collaborators into a SprintNalLoginCallback by pulling one fresh value from each
 * stored Provider and writing it straight into the target's public fields. The providers are
 * captured once, through the constructor or the static create factory, and reused on every
 * injectMembers call. Only context, iamAgentStateHolder and utils also have standalone static
 * setters.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each provider field feeds exactly one same-named field on the target; get() is called only at
 * injection time, never in the constructor.
 */
public final class SprintNalLoginCallback_MembersInjector implements MembersInjector<SprintNalLoginCallback> {
  public final Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<AndroidUtils> utilsProvider;

  /**
   * Stores the providers without resolving them, so building the injector creates no dependencies.
   */
  public SprintNalLoginCallback_MembersInjector(
      Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AndroidUtils> utilsProvider) {
    this.sprintCallbackDataSerializerProvider = sprintCallbackDataSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<SprintNalLoginCallback> create(
      Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AndroidUtils> utilsProvider) {
    return new SprintNalLoginCallback_MembersInjector(
        sprintCallbackDataSerializerProvider,
        remActionFactoryProvider,
        ssoManagerProvider,
        contextProvider,
        iamAgentStateHolderProvider,
        utilsProvider);
  }

  /**
   * Rejects a null target up front with a NullPointerException, so no field is ever half-written
   * on a missing instance.
   */
  @Override
  public void injectMembers(SprintNalLoginCallback instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sprintCallbackDataSerializer = sprintCallbackDataSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.utils = utilsProvider.get();
  }

  /**
   * Takes a Provider rather than a value and calls get() itself, so each call may yield a new
   * instance depending on the provider's scope.
   */
  public static void injectContext(
      SprintNalLoginCallback instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(
      SprintNalLoginCallback instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectUtils(
      SprintNalLoginCallback instance, Provider<AndroidUtils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }
}
