/*
 * Dagger factory for HsReportDatabaseUtils: a single shared factory whose get() calls the @Inject
 * constructor, so every request builds a new object that runs its own injection.
 */
package com.valsaro.diagnostics.hourlysnapshot;

import dagger.internal.Factory;

public final class HsReportDatabaseUtils_Factory implements Factory<HsReportDatabaseUtils> {
  private static final HsReportDatabaseUtils_Factory INSTANCE = new HsReportDatabaseUtils_Factory();

  public static HsReportDatabaseUtils_Factory create() {
    return INSTANCE;
  }

  public static HsReportDatabaseUtils newInstance() {
    return new HsReportDatabaseUtils();
  }

  @Override
  public HsReportDatabaseUtils get() {
    return newInstance();
  }
}
