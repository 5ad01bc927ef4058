/*
 * Fills the dependencies of a NaLoginTaskCallback from one Provider per dependency. injectMembers
 * calls get on every provider and writes each result into the matching public field. Three of
 * those fields, accessTokenSerializer, remActionFactory and ssoManager, are not declared in
 * NaLoginTaskCallback itself and so come from its superclass. A null target is rejected with a
 * NullPointerException before any field is written. The static inject methods set a single field
 * each and exist only for the three fields NaLoginTaskCallback declares.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaLoginTaskCallback_MembersInjector implements MembersInjector<NaLoginTaskCallback> {
  public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<AndroidUtils> utilsProvider;

  public NaLoginTaskCallback_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AndroidUtils> utilsProvider) {
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and passes them through unchanged.
   */
  public static MembersInjector<NaLoginTaskCallback> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AndroidUtils> utilsProvider) {
    return new NaLoginTaskCallback_MembersInjector(accessTokenSerializerProvider, remActionFactoryProvider, ssoManagerProvider, contextProvider, iamAgentStateHolderProvider, utilsProvider);
  }

  @Override
  public void injectMembers(NaLoginTaskCallback instance) {
    // Checked up front, so a null target fails before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the callback shares instances with others
    // depends on how each provider is scoped.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.utils = utilsProvider.get();
  }

  /**
   * Writes only the context and leaves the other fields as they are.
   */
  public static void injectContext(NaLoginTaskCallback instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(NaLoginTaskCallback instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectUtils(NaLoginTaskCallback instance, Provider<AndroidUtils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }
}
