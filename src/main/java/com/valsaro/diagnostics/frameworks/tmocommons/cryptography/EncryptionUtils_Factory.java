/*
 * Dagger factory that hands out one shared instance of itself and builds a new EncryptionUtils
 * through the no-argument constructor on every get().
 */
package com.valsaro.diagnostics.frameworks.tmocommons.cryptography;

import dagger.internal.Factory;

public final class EncryptionUtils_Factory implements Factory<EncryptionUtils> {
  private static final EncryptionUtils_Factory INSTANCE = new EncryptionUtils_Factory();

  public static EncryptionUtils_Factory create() {
    return INSTANCE;
  }

  public static EncryptionUtils newInstance() {
    return new EncryptionUtils();
  }

  @Override
  public EncryptionUtils get() {
    return newInstance();
  }
}
