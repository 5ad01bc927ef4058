/*
 * Carries two times for a report: events after getEventsSince are returned, and events at or
 * before clearEventsTill are deleted.
 */
package com.valsaro.diagnostics.devicehealth.apptracker;

public class PackageEventsRequest {
  private final long getEventsSince;
  private final long clearEventsTill;

  public PackageEventsRequest(long getEventsSince, long clearEventsTill) {
    this.getEventsSince = getEventsSince;
    this.clearEventsTill = clearEventsTill;
  }

  public long clearEventsTill() {
    return this.clearEventsTill;
  }

  public long getEventsSince() {
    return this.getEventsSince;
  }
}
