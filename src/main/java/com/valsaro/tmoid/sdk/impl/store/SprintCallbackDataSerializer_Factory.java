package com.valsaro.tmoid.sdk.impl.store;

import dagger.internal.Factory;

/**
 * Dagger factory written as a one-constant enum. Each get() call returns a new serializer, and the
 * factory caches nothing.
 */
public enum SprintCallbackDataSerializer_Factory implements Factory<SprintCallbackDataSerializer>{
  INSTANCE;

  @Override
  public SprintCallbackDataSerializer get() {
    return new SprintCallbackDataSerializer();
  }

  public static Factory<SprintCallbackDataSerializer> create() {
    return INSTANCE;
  }
}
