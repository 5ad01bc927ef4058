/*
 * Supplies TaskExecutorFactory to Dagger through one shared instance, whose get() builds a new
 * TaskExecutorFactory, and so a new single-thread executor, on every call.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import dagger.internal.Factory;

public final class TaskExecutorFactory_Factory implements Factory<TaskExecutorFactory> {
  private static final TaskExecutorFactory_Factory INSTANCE = new TaskExecutorFactory_Factory();

  public static TaskExecutorFactory_Factory create() {
    return INSTANCE;
  }

  public static TaskExecutorFactory newInstance() {
    return new TaskExecutorFactory();
  }

  @Override
  public TaskExecutorFactory get() {
    return newInstance();
  }
}
