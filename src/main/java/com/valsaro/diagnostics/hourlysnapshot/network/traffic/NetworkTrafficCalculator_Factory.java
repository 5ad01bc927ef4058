/*
 * Supplies NetworkTrafficCalculator instances to Dagger: create() returns one shared factory, and
 * both get() and the static newInstance() build a new calculator through its no-argument
 * constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import dagger.internal.Factory;

public final class NetworkTrafficCalculator_Factory implements Factory<NetworkTrafficCalculator> {
  private static final NetworkTrafficCalculator_Factory INSTANCE =
      new NetworkTrafficCalculator_Factory();

  @Override
  public NetworkTrafficCalculator get() {
    return new NetworkTrafficCalculator();
  }

  public static NetworkTrafficCalculator_Factory create() {
    return INSTANCE;
  }

  public static NetworkTrafficCalculator newInstance() {
    return new NetworkTrafficCalculator();
  }
}
