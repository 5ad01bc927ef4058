/*
 * Dagger members injector for SilentAuthCodeCallback. It fills the four fields inherited from
 * AuthCodeCallback (authCodeSerializer, remActionFactory, context and ssoManager) as well as the
 * subclass's asyncCallRunner, with one provider get() call per field. The instance method sets all
 * five at once. The single static helper covers only asyncCallRunner, the one injected field that
 * the subclass declares itself.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SilentAuthCodeCallback_MembersInjector
    implements MembersInjector<SilentAuthCodeCallback> {
  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  /**
   * Feeds only the inherited context field; this subclass declares no Context field of its own.
   */
  public final Provider<Context> contextProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  /**
   * Keeps the five providers without resolving them; values are fetched on every injectMembers
   * call.
   */
  public SilentAuthCodeCallback_MembersInjector(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.contextProvider = contextProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
  }

  @Override
  public void injectMembers(SilentAuthCodeCallback instance) {
    // A null target raises a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first and asyncCallRunner last; no field read depends on this
    // order.
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static MembersInjector<SilentAuthCodeCallback> create(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    return new SilentAuthCodeCallback_MembersInjector(
        authCodeSerializerProvider,
        remActionFactoryProvider,
        contextProvider,
        ssoManagerProvider,
        asyncCallRunnerProvider);
  }

  /**
   * Sets just asyncCallRunner, leaving the inherited fields as they were.
   */
  public static void injectAsyncCallRunner(
      SilentAuthCodeCallback instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
}
