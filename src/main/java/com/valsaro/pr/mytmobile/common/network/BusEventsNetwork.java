/*
 * Holds the event name broadcast on the app event bus once a network becomes available.
 */
package com.valsaro.pr.mytmobile.common.network;

public final class BusEventsNetwork
{
  public static final String ACTIVE = "network.event.active";

  private BusEventsNetwork() {}
}
