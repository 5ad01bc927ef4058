/*
 * Dagger factory for DcfModuleStateChecker that holds no state. create returns one shared factory,
 * while get and newInstance build a new checker on every call.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import dagger.internal.Factory;

public final class DcfModuleStateChecker_Factory implements Factory<DcfModuleStateChecker> {
  private static final DcfModuleStateChecker_Factory INSTANCE = new DcfModuleStateChecker_Factory();

  public static DcfModuleStateChecker_Factory create() {
    return INSTANCE;
  }

  public static DcfModuleStateChecker newInstance() {
    return new DcfModuleStateChecker();
  }

  @Override
  public DcfModuleStateChecker get() {
    return newInstance();
  }
}
