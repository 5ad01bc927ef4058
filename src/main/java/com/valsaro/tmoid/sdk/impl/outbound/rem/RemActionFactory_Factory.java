/*
 * A Dagger factory for RemActionFactory held as a single enum constant; get() calls the
 * constructor every time, so any single-instance scoping must come from the component.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import dagger.internal.Factory;

public enum RemActionFactory_Factory implements Factory<RemActionFactory> {
  INSTANCE;

  @Override
  public RemActionFactory get() {
    return new RemActionFactory();
  }

  public static Factory<RemActionFactory> create() {
    return INSTANCE;
  }

}
