/*
 * Supplies DevLogUtils to Dagger through one shared, stateless factory instance, while every get
 * or newInstance call creates a new object.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import dagger.internal.Factory;

public final class DevLogUtils_Factory implements Factory<DevLogUtils> {
  private static final DevLogUtils_Factory INSTANCE = new DevLogUtils_Factory();

  public static DevLogUtils_Factory create() {
    return INSTANCE;
  }

  public static DevLogUtils newInstance() {
    return new DevLogUtils();
  }

  @Override
  public DevLogUtils get() {
    return new DevLogUtils();
  }
}
