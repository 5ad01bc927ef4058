/*
 * Stateless factory for DatabaseFlushedModule: create returns one shared factory, while get and
 * newInstance build a new module on every call.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.databaseflushed;

import dagger.internal.Factory;

public final class DatabaseFlushedModule_Factory implements Factory<DatabaseFlushedModule> {
  private static final DatabaseFlushedModule_Factory INSTANCE = new DatabaseFlushedModule_Factory();

  public static DatabaseFlushedModule_Factory create() {
    return INSTANCE;
  }

  public static DatabaseFlushedModule newInstance() {
    return new DatabaseFlushedModule();
  }

  @Override
  public DatabaseFlushedModule get() {
    return newInstance();
  }
}
