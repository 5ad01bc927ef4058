/*
 * Supplies InitializationHandler objects to the injection graph: create always returns the one
 * shared factory, while each get call builds a new handler through the no-argument constructor.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import dagger.internal.Factory;

public final class InitializationHandler_Factory implements Factory<InitializationHandler> {
  private static final InitializationHandler_Factory INSTANCE = new InitializationHandler_Factory();

  public static InitializationHandler_Factory create() {
    return INSTANCE;
  }

  public static InitializationHandler newInstance() {
    return new InitializationHandler();
  }

  @Override
  public InitializationHandler get() {
    return newInstance();
  }
}
