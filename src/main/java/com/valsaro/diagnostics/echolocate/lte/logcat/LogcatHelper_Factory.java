/*
 * Dagger factory for LogcatHelper: create returns one shared factory, while get and newInstance
 * build a new helper on each call.
 */
package com.valsaro.diagnostics.echolocate.lte.logcat;

import dagger.internal.Factory;

public final class LogcatHelper_Factory implements Factory<LogcatHelper> {
  private static final LogcatHelper_Factory INSTANCE = new LogcatHelper_Factory();

  public static LogcatHelper_Factory create() {
    return INSTANCE;
  }

  public static LogcatHelper newInstance() {
    return new LogcatHelper();
  }

  @Override
  public LogcatHelper get() {
    return newInstance();
  }
}
