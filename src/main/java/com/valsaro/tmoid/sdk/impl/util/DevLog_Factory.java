/*
 * Enum-singleton Dagger factory; every get() returns a fresh DevLog rather than a shared one.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.internal.Factory;

public enum DevLog_Factory implements Factory<DevLog> {
  INSTANCE;

  @Override
  public DevLog get() {
    return new DevLog();
  }

  public static Factory<DevLog> create() {
    return INSTANCE;
  }
}
