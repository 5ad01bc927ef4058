/*
 * Dagger factory for ScreenStateListener that needs no providers, so one shared factory serves
 * every create() call while get() still builds a new listener each time.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import dagger.internal.Factory;

public final class ScreenStateListener_Factory implements Factory<ScreenStateListener> {
  private static final ScreenStateListener_Factory INSTANCE = new ScreenStateListener_Factory();

  @Override
  public ScreenStateListener get() {
    return newInstance();
  }

  public static ScreenStateListener_Factory create() {
    return INSTANCE;
  }

  public static ScreenStateListener newInstance() {
    return new ScreenStateListener();
  }
}
