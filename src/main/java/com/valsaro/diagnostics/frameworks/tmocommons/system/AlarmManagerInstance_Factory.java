/*
 * Dagger Factory for AlarmManagerInstance: get and newInstance each build a new object, while
 * create returns one shared factory.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import dagger.internal.Factory;

public final class AlarmManagerInstance_Factory implements Factory<AlarmManagerInstance> {
  private static final AlarmManagerInstance_Factory INSTANCE = new AlarmManagerInstance_Factory();

  @Override
  public AlarmManagerInstance get() {
    return new AlarmManagerInstance();
  }

  public static AlarmManagerInstance_Factory create() {
    return INSTANCE;
  }

  public static AlarmManagerInstance newInstance() {
    return new AlarmManagerInstance();
  }
}
