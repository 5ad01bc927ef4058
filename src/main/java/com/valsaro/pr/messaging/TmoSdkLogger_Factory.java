/*
 * Supplies TmoSdkLogger instances. create returns one shared, field-free factory held in
 * SingletonHolder, and get builds a new logger on every call. DaggerMessagingComponent's
 * DoubleCheck keeps one logger per component.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link TmoSdkLogger}.
 */
public final class TmoSdkLogger_Factory implements Factory<TmoSdkLogger> {
  @Override
  public TmoSdkLogger get() {
    return newInstance();
  }

  public static TmoSdkLogger_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static TmoSdkLogger newInstance() {
    return new TmoSdkLogger();
  }

  public static final class SingletonHolder {
    public static final TmoSdkLogger_Factory INSTANCE = new TmoSdkLogger_Factory();

    private SingletonHolder() {
    }
  }
}
