package com.valsaro.connector;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionFactory_Factory implements Factory<ConnectionFactory> {
  private final Provider<Context> contextProvider;

  public ConnectionFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionFactory get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectionFactory_Factory create(Provider<Context> contextProvider) {
    return new ConnectionFactory_Factory(contextProvider);
  }

  public static ConnectionFactory newInstance(Context context) {
    return new ConnectionFactory(context);
  }
}
