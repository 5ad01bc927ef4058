package com.valsaro.tmoid.sdk.impl.store;

import dagger.internal.Factory;

/**
 * Enum singleton factory; every get() call returns a new serializer.
 */
public enum AccessTokenSerializer_Factory implements Factory<AccessTokenSerializer> {
  INSTANCE;

  @Override
  public AccessTokenSerializer get() {
    return new AccessTokenSerializer();
  }

  public static Factory<AccessTokenSerializer> create() {
    return INSTANCE;
  }
}
