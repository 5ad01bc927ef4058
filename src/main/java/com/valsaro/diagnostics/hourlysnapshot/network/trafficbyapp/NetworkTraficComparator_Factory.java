/*
 * Dagger Factory for the comparator that holds one shared factory instance. create returns that
 * shared factory, while get and newInstance build a new comparator on each call, and each
 * comparator runs injection in its constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import dagger.internal.Factory;

public final class NetworkTraficComparator_Factory implements Factory<NetworkTraficComparator> {
  private static final NetworkTraficComparator_Factory INSTANCE = new NetworkTraficComparator_Factory();

  public static NetworkTraficComparator_Factory create() {
    return INSTANCE;
  }

  public static NetworkTraficComparator newInstance() {
    return new NetworkTraficComparator();
  }

  @Override
  public NetworkTraficComparator get() {
    return new NetworkTraficComparator();
  }
}
