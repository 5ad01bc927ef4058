/*
 * Copies dependencies from six Provider instances into the fields of a
 * NalLoginAuthCodeTaskCallBack, implementing Dagger's MembersInjector contract. The providers are
 * captured once, through the constructor or create, and each injectMembers call asks every
 * provider for a value and assigns it to the matching field of the target. The static helpers set
 * one field from a provider passed in directly, without needing an injector instance.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NalLoginAuthCodeTaskCallBack_MembersInjector implements MembersInjector<NalLoginAuthCodeTaskCallBack> {
  /**
   * Providers are kept rather than resolved here, so get() runs anew on every injectMembers call
   * and the value assigned follows whatever scoping the provider itself applies.
   */
  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<AndroidUtils> utilsProvider;

  public NalLoginAuthCodeTaskCallBack_MembersInjector(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AndroidUtils> utilsProvider) {
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that passes the six providers to the constructor in the same order and returns
   * the new injector typed as a MembersInjector.
   */
  public static MembersInjector<NalLoginAuthCodeTaskCallBack> create(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AndroidUtils> utilsProvider) {
    return new NalLoginAuthCodeTaskCallBack_MembersInjector(authCodeSerializerProvider, remActionFactoryProvider, ssoManagerProvider, contextProvider, iamAgentStateHolderProvider, utilsProvider);
  }

  @Override
  public void injectMembers(NalLoginAuthCodeTaskCallBack instance) {
    // A null target fails with NullPointerException before any provider is called, so no provider
    // work happens for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in a fixed order with each get() made at injection time, so a provider
    // that throws leaves the earlier fields already set and the later ones untouched.
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.utils = utilsProvider.get();
  }

  /**
   * Sets only context; unlike injectMembers it has no explicit null check, so a null instance
   * fails with the plain NullPointerException from the field write.
   */
  public static void injectContext(NalLoginAuthCodeTaskCallBack instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  /**
   * Per-field helpers like this exist only for context, iamAgentStateHolder and utils; the other
   * three fields are set only through injectMembers.
   */
  public static void injectIamAgentStateHolder(NalLoginAuthCodeTaskCallBack instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectUtils(NalLoginAuthCodeTaskCallBack instance,
      Provider<AndroidUtils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }
}
