/*
 * Dagger MembersInjector for BasProxyApi. It holds one Provider for each of the six dependencies:
 * agent state holder, context, REM action factory, RxUtils, auth-code serializer and SsoManager.
 * injectMembers fills every field in a fixed order. Each static inject method sets a single field,
 * so callers can inject fields one at a time. Each get() is called at injection time, so the
 * instance gets whatever the providers return then.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The field names on BasProxyApi must match the assignments below. Renaming any of them there
 * breaks this class.
 */
public final class BasProxyApi_MembersInjector implements MembersInjector<BasProxyApi> {
  public final Provider<IAMAgentStateHolder> agentStateHolderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  /**
   * The constructor argument order must match create(); both take the six providers in the same
   * sequence.
   */
  public BasProxyApi_MembersInjector(
      Provider<IAMAgentStateHolder> agentStateHolderProvider,
      Provider<Context> contextProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider) {
    this.agentStateHolderProvider = agentStateHolderProvider;
    this.contextProvider = contextProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  /**
   * Factory used by the component; it only forwards to the constructor.
   */
  public static MembersInjector<BasProxyApi> create(
      Provider<IAMAgentStateHolder> agentStateHolderProvider,
      Provider<Context> contextProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider) {
    return new BasProxyApi_MembersInjector(
        agentStateHolderProvider,
        contextProvider,
        remActionFactoryProvider,
        rxUtilsProvider,
        authCodeSerializerProvider,
        ssoManagerProvider);
  }

  @Override
  public void injectMembers(BasProxyApi instance) {
    // The null check comes before any provider is called, so a null target never triggers provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All six fields are set unconditionally. A provider returning null leaves that field null
    // without complaint.
    instance.agentStateHolder = agentStateHolderProvider.get();
    instance.context = contextProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do not check for a null instance; a null instance
   * fails on the assignment.
   */
  public static void injectAgentStateHolder(
      BasProxyApi instance, Provider<IAMAgentStateHolder> agentStateHolderProvider) {
    instance.agentStateHolder = agentStateHolderProvider.get();
  }

  public static void injectContext(BasProxyApi instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRemActionFactory(
      BasProxyApi instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectRxUtils(BasProxyApi instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectAuthCodeSerializer(
      BasProxyApi instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectSsoManager(BasProxyApi instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
