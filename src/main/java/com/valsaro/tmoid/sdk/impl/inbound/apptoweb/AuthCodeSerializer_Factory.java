/*
 * Single-instance factory for AuthCodeSerializer; get builds a new serializer on each call through
 * its no-argument constructor.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import dagger.internal.Factory;

public enum AuthCodeSerializer_Factory implements Factory<AuthCodeSerializer> {
  INSTANCE;

  @Override
  public AuthCodeSerializer get() {
    return new AuthCodeSerializer();
  }

  public static Factory<AuthCodeSerializer> create() {
    return INSTANCE;
  }
}
