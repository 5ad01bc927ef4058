/*
 * Supplies HsReportUtils through one shared factory instance. Each get() builds a new
 * HsReportUtils, and each of those runs its constructor injection.
 */
package com.valsaro.diagnostics.hourlysnapshot.report;

import dagger.internal.Factory;

public final class HsReportUtils_Factory implements Factory<HsReportUtils> {
  private static final HsReportUtils_Factory INSTANCE = new HsReportUtils_Factory();

  public static HsReportUtils_Factory create() {
    return INSTANCE;
  }

  public static HsReportUtils newInstance() {
    return new HsReportUtils();
  }

  @Override
  public HsReportUtils get() {
    return newInstance();
  }
}
