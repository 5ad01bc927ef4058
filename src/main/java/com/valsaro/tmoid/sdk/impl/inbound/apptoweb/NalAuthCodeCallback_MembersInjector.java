/*
 * Dagger members injector for NalAuthCodeCallback. It fills the fields inherited from
 * AuthCodeCallback (authCodeSerializer, remActionFactory, context and ssoManager) as well as the
 * subclass's own con and asyncCallRunner. The single Context provider feeds both context and con,
 * with a separate get() call for each field, so whether the two share an instance depends on how
 * that binding is scoped. The static helpers cover only the two fields that the subclass declares
 * itself.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NalAuthCodeCallback_MembersInjector
    implements MembersInjector<NalAuthCodeCallback> {
  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  /**
   * Shared provider that supplies both the inherited context field and the subclass's con field.
   */
  public final Provider<Context> conAndContextProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  /**
   * Keeps the five providers without resolving them; values are fetched on every injectMembers
   * call.
   */
  public NalAuthCodeCallback_MembersInjector(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> conAndContextProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.conAndContextProvider = conAndContextProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
  }

  @Override
  public void injectMembers(NalAuthCodeCallback instance) {
    // A null target raises a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first and the subclass fields second; no field read depends on
    // this order.
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = conAndContextProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.con = conAndContextProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static MembersInjector<NalAuthCodeCallback> create(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> conAndContextProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    return new NalAuthCodeCallback_MembersInjector(
        authCodeSerializerProvider,
        remActionFactoryProvider,
        conAndContextProvider,
        ssoManagerProvider,
        asyncCallRunnerProvider);
  }

  /**
   * Sets just con from the given provider, leaving the inherited context field as it was.
   */
  public static void injectCon(NalAuthCodeCallback instance, Provider<Context> conProvider) {
    instance.con = conProvider.get();
  }

  /**
   * Sets just asyncCallRunner, leaving every other field as it was.
   */
  public static void injectAsyncCallRunner(
      NalAuthCodeCallback instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
}
