/*
 * Factory singleton that returns a new Configuration on every get call.
 */
package com.valsaro.tmoid.sdk.impl.configuration;

import dagger.internal.Factory;

public enum Configuration_Factory implements Factory<Configuration> {
  INSTANCE;

  @Override
  public Configuration get() {
    return new Configuration();
  }

  public static Factory<Configuration> create() {
    return INSTANCE;
  }
}
