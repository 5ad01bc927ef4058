/*
 * Supplies DisposableManager objects: create returns one shared factory object, and each get call
 * builds a new DisposableManager through newInstance, which needs no dependencies.
 */
package com.valsaro.diagnostics.devicehealth.util;

import dagger.internal.Factory;

public final class DisposableManager_Factory implements Factory<DisposableManager> {
  private static final DisposableManager_Factory INSTANCE = new DisposableManager_Factory();

  public static DisposableManager_Factory create() {
    return INSTANCE;
  }

  public static DisposableManager newInstance() {
    return new DisposableManager();
  }

  @Override
  public DisposableManager get() {
    return newInstance();
  }
}
