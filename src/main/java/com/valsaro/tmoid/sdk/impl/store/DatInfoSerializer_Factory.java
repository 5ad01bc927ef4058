/*
 * Dagger factory whose single constant returns a new DatInfoSerializer on each get call.
 */
package com.valsaro.tmoid.sdk.impl.store;

import dagger.internal.Factory;

public enum DatInfoSerializer_Factory implements Factory<DatInfoSerializer> {
  INSTANCE;

  @Override
  public DatInfoSerializer get() {
    return new DatInfoSerializer();
  }

  public static Factory<DatInfoSerializer> create() {
    return INSTANCE;
  }
}
