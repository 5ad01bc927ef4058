package com.valsaro.diagnostics.echolocate.nr5G.handlers;

import dagger.internal.Factory;

public final class AllApplicationsHandler_Factory implements Factory<AllApplicationsHandler> {
  /**
   * The factory holds no state, so one shared instance is enough.
   */
  private static final AllApplicationsHandler_Factory INSTANCE = new AllApplicationsHandler_Factory();

  public static AllApplicationsHandler_Factory create() {
    return INSTANCE;
  }

  public static AllApplicationsHandler newInstance() {
    return new AllApplicationsHandler();
  }

  /**
   * Builds a new handler on every call; any single-instance guarantee has to come from the
   * component that holds it.
   */
  @Override
  public AllApplicationsHandler get() {
    return newInstance();
  }
}
