/*
 * Builds DatabaseStateTracker instances for injection: get fetches the event source array from its
 * provider, constructs the tracker with it, which registers the listener on those sources, and
 * then sets the flushed reporter field through the members injector. Each get yields a new tracker
 * that registers its own listener, so each one needs its own dispose.
 */
package com.valsaro.diagnostics.issueassist.databasetracker;

import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseStateTracker_Factory implements Factory<DatabaseStateTracker> {
  private final Provider<BaseModelStorageEventSource[]> eventSourcesProvider;

  private final Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider;

  public DatabaseStateTracker_Factory(
      Provider<BaseModelStorageEventSource[]> eventSourcesProvider,
      Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider) {
    this.eventSourcesProvider = eventSourcesProvider;
    this.databaseFlushedReporterProvider = databaseFlushedReporterProvider;
  }

  @Override
  public DatabaseStateTracker get() {
    DatabaseStateTracker instance = newInstance(eventSourcesProvider.get());
    DatabaseStateTracker_MembersInjector.injectDatabaseFlushedReporter(
        instance, databaseFlushedReporterProvider.get());
    return instance;
  }

  public static DatabaseStateTracker_Factory create(
      Provider<BaseModelStorageEventSource[]> eventSourcesProvider,
      Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider) {
    return new DatabaseStateTracker_Factory(eventSourcesProvider, databaseFlushedReporterProvider);
  }

  /**
   * Passes the array straight through as varargs; a null array becomes an empty source list inside
   * the tracker.
   */
  public static DatabaseStateTracker newInstance(BaseModelStorageEventSource... sources) {
    return new DatabaseStateTracker(sources);
  }
}
