/*
 * Dagger members injector for IntentProcessorFactory. It keeps one provider per injected field,
 * and injectMembers draws a value from each and writes it straight into the matching public field.
 * The static inject methods set a single field without needing an injector instance.
 */
package com.valsaro.diagnostics.frameworks.common.service;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntentProcessorFactory_MembersInjector implements MembersInjector<IntentProcessorFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<InitializeHandler> initializeHandlerProvider;

  public IntentProcessorFactory_MembersInjector(
      Provider<Context> contextProvider, Provider<InitializeHandler> initializeHandlerProvider) {
    this.contextProvider = contextProvider;
    this.initializeHandlerProvider = initializeHandlerProvider;
  }

  public static MembersInjector<IntentProcessorFactory> create(
      Provider<Context> contextProvider, Provider<InitializeHandler> initializeHandlerProvider) {
    return new IntentProcessorFactory_MembersInjector(contextProvider, initializeHandlerProvider);
  }

  @Override
  public void injectMembers(IntentProcessorFactory instance) {
    // Each call asks the providers again, so whether repeat injections receive the same Context
    // and handler depends on how those providers are scoped.
    injectContext(instance, contextProvider.get());
    injectInitializeHandler(instance, initializeHandlerProvider.get());
  }

  public static void injectContext(IntentProcessorFactory instance, Context context) {
    instance.context = context;
  }

  public static void injectInitializeHandler(IntentProcessorFactory instance, InitializeHandler initializeHandler) {
    instance.initializeHandler = initializeHandler;
  }
}
