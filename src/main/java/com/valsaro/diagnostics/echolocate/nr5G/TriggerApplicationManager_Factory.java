/*
 * Supplies TriggerApplicationManager objects to Dagger: one shared, stateless factory whose get()
 * constructs a new manager on every call, so any single-instance behaviour must come from scoping
 * around it.
 */
package com.valsaro.diagnostics.echolocate.nr5G;

import dagger.internal.Factory;

public final class TriggerApplicationManager_Factory implements Factory<TriggerApplicationManager> {
  private static final TriggerApplicationManager_Factory INSTANCE = new TriggerApplicationManager_Factory();

  public static TriggerApplicationManager_Factory create() {
    return INSTANCE;
  }

  public static TriggerApplicationManager newInstance() {
    return new TriggerApplicationManager();
  }

  @Override
  public TriggerApplicationManager get() {
    return newInstance();
  }
}
