package com.valsaro.diagnostics.frameworks.tmocommons.time;

import dagger.internal.Factory;

public final class SystemClockPeriod_Factory implements Factory<SystemClockPeriod> {
  private static final SystemClockPeriod_Factory INSTANCE = new SystemClockPeriod_Factory();

  @Override
  public SystemClockPeriod get() {
    return newInstance();
  }

  public static SystemClockPeriod_Factory create() {
    return INSTANCE;
  }

  public static SystemClockPeriod newInstance() {
    return new SystemClockPeriod();
  }
}
