package com.valsaro.tmoid.sdk.impl.store;

import dagger.internal.Factory;

/**
 * Dagger factory written as a one-constant enum. Each get() call returns a new UserInfoSerializer.
 */
public enum UserInfoSerializer_Factory implements Factory<UserInfoSerializer> {
  INSTANCE;

  @Override
  public UserInfoSerializer get() {
    return new UserInfoSerializer();
  }

  public static Factory<UserInfoSerializer> create() {
    return INSTANCE;
  }
}
