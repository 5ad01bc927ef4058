/*
 * Dagger factory for AlertTip: one shared factory whose get creates a new AlertTip on each call
 * through the injecting no-arg constructor.
 */
package com.valsaro.diagnostics.devicehealth.model;

import dagger.internal.Factory;

public final class AlertTip_Factory implements Factory<AlertTip> {
  private static final AlertTip_Factory INSTANCE = new AlertTip_Factory();

  public static AlertTip_Factory create() {
    return INSTANCE;
  }

  public static AlertTip newInstance() {
    return new AlertTip();
  }

  @Override
  public AlertTip get() {
    return newInstance();
  }
}
