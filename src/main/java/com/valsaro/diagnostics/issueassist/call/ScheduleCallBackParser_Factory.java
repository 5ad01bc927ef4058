/*
 * Supplies ScheduleCallBackParser objects to the injection component: get and newInstance each
 * build a new parser, while create always returns the one shared, stateless factory.
 */
package com.valsaro.diagnostics.issueassist.call;

import dagger.internal.Factory;

public final class ScheduleCallBackParser_Factory implements Factory<ScheduleCallBackParser> {
  private static final ScheduleCallBackParser_Factory INSTANCE = new ScheduleCallBackParser_Factory();

  @Override
  public ScheduleCallBackParser get() {
    return newInstance();
  }

  public static ScheduleCallBackParser_Factory create() {
    return INSTANCE;
  }

  public static ScheduleCallBackParser newInstance() {
    return new ScheduleCallBackParser();
  }
}
