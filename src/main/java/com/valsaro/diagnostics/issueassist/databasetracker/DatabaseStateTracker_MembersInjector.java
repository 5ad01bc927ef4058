/*
 * Sets the flushed reporter field on an existing DatabaseStateTracker: injectMembers takes one
 * value from the provider and writes it through the static setter, which the factory also calls
 * right after construction.
 */
package com.valsaro.diagnostics.issueassist.databasetracker;

import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseStateTracker_MembersInjector
    implements MembersInjector<DatabaseStateTracker> {
  private final Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider;

  public DatabaseStateTracker_MembersInjector(
      Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider) {
    this.databaseFlushedReporterProvider = databaseFlushedReporterProvider;
  }

  public static MembersInjector<DatabaseStateTracker> create(
      Provider<DatabaseFlushedReporter> databaseFlushedReporterProvider) {
    return new DatabaseStateTracker_MembersInjector(databaseFlushedReporterProvider);
  }

  @Override
  public void injectMembers(DatabaseStateTracker instance) {
    injectDatabaseFlushedReporter(instance, databaseFlushedReporterProvider.get());
  }

  public static void injectDatabaseFlushedReporter(
      DatabaseStateTracker instance, DatabaseFlushedReporter databaseFlushedReporter) {
    // Overwrites any value set by the tracker's own constructor injection; a null reporter is
    // stored as given.
    instance.databaseFlushedReporter = databaseFlushedReporter;
  }
}
