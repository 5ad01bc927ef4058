/*
 * Fills the four @Inject fields of an AuthCodeCallback from providers given at construction.
 * injectMembers takes a value from each provider every time it is called, and each static inject
 * method sets a single field the same way.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCodeCallback_MembersInjector
    implements MembersInjector<AuthCodeCallback> {
  /**
   * Each provider is only queried during injection, not when the injector is built, so values are
   * obtained per injected instance.
   */
  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;
  public final Provider<RemActionFactory> remActionFactoryProvider;
  public final Provider<Context> contextProvider;
  public final Provider<SsoManager> ssoManagerProvider;

  public AuthCodeCallback_MembersInjector(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<SsoManager> ssoManagerProvider) {
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.contextProvider = contextProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AuthCodeCallback> create(Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<Context> contextProvider, Provider<SsoManager> ssoManagerProvider) {
    return new AuthCodeCallback_MembersInjector(authCodeSerializerProvider, remActionFactoryProvider, contextProvider, ssoManagerProvider);
  }

  @Override
  public void injectMembers(AuthCodeCallback instance) {
    // Rejects a null target with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * Sets only the serializer field and leaves the other three as they were; the other static
   * methods follow the same pattern for their own field.
   */
  public static void injectAuthCodeSerializer(AuthCodeCallback instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectRemActionFactory(AuthCodeCallback instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(AuthCodeCallback instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectSsoManager(AuthCodeCallback instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
