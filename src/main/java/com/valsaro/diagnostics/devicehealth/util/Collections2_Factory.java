/*
 * Dagger factory for Collections2 that hands out one shared, stateless factory instance. get and
 * newInstance each construct a new Collections2.
 */
package com.valsaro.diagnostics.devicehealth.util;

import dagger.internal.Factory;

public final class Collections2_Factory implements Factory<Collections2> {
  private static final Collections2_Factory INSTANCE = new Collections2_Factory();

  @Override
  public Collections2 get() {
    return new Collections2();
  }

  public static Collections2_Factory create() {
    return INSTANCE;
  }

  public static Collections2 newInstance() {
    return new Collections2();
  }
}
