/*
 * Dagger factory that builds GetConfigurationOperation. get() constructs it, which already runs
 * the constructor's own injection call, then assigns context from the provider.
 */
package com.valsaro.diagnostics.frameworks.common.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetConfigurationOperation_Factory implements Factory<GetConfigurationOperation> {
  private final Provider<Context> contextProvider;

  public GetConfigurationOperation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetConfigurationOperation get() {
    GetConfigurationOperation instance = newInstance();
    // The provider is asked on every get(), so each instance receives whatever Context the
    // provider returns at that moment.
    GetConfigurationOperation_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static GetConfigurationOperation_Factory create(Provider<Context> contextProvider) {
    return new GetConfigurationOperation_Factory(contextProvider);
  }

  public static GetConfigurationOperation newInstance() {
    return new GetConfigurationOperation();
  }
}
