/*
 * Dagger factory: create returns one shared factory object, while every get builds a new GsonUtils
 * without caching.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.gson;

import dagger.internal.Factory;

public final class GsonUtils_Factory implements Factory<GsonUtils> {
  private static final GsonUtils_Factory INSTANCE = new GsonUtils_Factory();

  public static GsonUtils_Factory create() {
    return INSTANCE;
  }

  public static GsonUtils newInstance() {
    return new GsonUtils();
  }

  @Override
  public GsonUtils get() {
    return newInstance();
  }
}
