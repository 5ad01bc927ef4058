/*
 * Builds DatabaseFlushedReporter instances for the dependency graph. get creates one with the
 * no-arg constructor, then sets the connection factory and context from the providers through the
 * members injector's static setters.
 */
package com.valsaro.diagnostics.flushevents.reporting;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFlushedReporter_Factory implements Factory<DatabaseFlushedReporter> {
  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<Context> contextProvider;

  public DatabaseFlushedReporter_Factory(Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<Context> contextProvider) {
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseFlushedReporter get() {
    DatabaseFlushedReporter instance = newInstance();
    // These assignments run after the constructor, which has already injected both fields itself,
    // so the provider values are the ones left in place.
    DatabaseFlushedReporter_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    DatabaseFlushedReporter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DatabaseFlushedReporter_Factory create(
      Provider<ConnectionFactory> connectionFactoryProvider, Provider<Context> contextProvider) {
    return new DatabaseFlushedReporter_Factory(connectionFactoryProvider, contextProvider);
  }

  /**
   * Runs only the constructor, without the two setter calls that get adds.
   */
  public static DatabaseFlushedReporter newInstance() {
    return new DatabaseFlushedReporter();
  }
}
