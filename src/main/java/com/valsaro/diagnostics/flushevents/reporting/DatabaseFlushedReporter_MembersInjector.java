/*
 * Sets the two public fields of an existing DatabaseFlushedReporter from providers. injectMembers
 * asks each provider for one value per call and hands it to the static setters, which the factory
 * also calls directly after construction.
 */
package com.valsaro.diagnostics.flushevents.reporting;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseFlushedReporter_MembersInjector implements MembersInjector<DatabaseFlushedReporter> {
  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<Context> contextProvider;

  public DatabaseFlushedReporter_MembersInjector(
      Provider<ConnectionFactory> connectionFactoryProvider, Provider<Context> contextProvider) {
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(DatabaseFlushedReporter instance) {
    // The connection factory is set before the context; each provider's get runs on every call, so
    // whether instances are shared depends on the provider.
    injectConnectionFactory(instance, connectionFactoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<DatabaseFlushedReporter> create(
      Provider<ConnectionFactory> connectionFactoryProvider, Provider<Context> contextProvider) {
    return new DatabaseFlushedReporter_MembersInjector(connectionFactoryProvider, contextProvider);
  }

  public static void injectConnectionFactory(DatabaseFlushedReporter instance,
      ConnectionFactory connectionFactory) {
    // Writes the field directly, which works only because the reporter's fields are public.
    instance.connectionFactory = connectionFactory;
  }

  public static void injectContext(DatabaseFlushedReporter instance,
      Context context) {
    instance.context = context;
  }
}
