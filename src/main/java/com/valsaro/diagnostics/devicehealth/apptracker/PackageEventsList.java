/*
 * Wraps a list of package events and returns the tail of the list starting at the first event that
 * is not older than a given time.
 */
package com.valsaro.diagnostics.devicehealth.apptracker;

import java.util.Collections;
import java.util.List;

public class PackageEventsList {

  public static final PackageEventsList EMPTY =
      new PackageEventsList(Collections.<PackageEvent>emptyList());
  private final List<PackageEvent> events;

  public PackageEventsList(List<PackageEvent> events) {
    this.events = events;
  }

  /**
   * Returns the index of the first event with timestamp >= sinceTime, or -1. For example, times
   * 10, 20, 30 with sinceTime 15 give 1. This is a correct cut point only if the events are in
   * ascending time order.
   */
  private int getFirstPositionSince(long sinceTime) {
    int position = 0;
    for (PackageEvent event : events) {
      long eventTime = event.getTimestamp();
      if (eventTime >= sinceTime) {
        return position;
      }
      position += 1;
    }
    return -1;
  }

  public List<PackageEvent> getEventsSince(long sinceTime) {
    int position = getFirstPositionSince(sinceTime);
    if (position == -1) {
      return Collections.emptyList();
    } else {
      // subList returns a view over the wrapped list, not a copy.
      return events.subList(position, events.size());
    }
  }
}
