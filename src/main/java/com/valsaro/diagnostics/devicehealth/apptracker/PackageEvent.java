/*
 * Holds one package change: the application, whether it was added or removed, and when it
 * happened, in milliseconds since the epoch.
 */
package com.valsaro.diagnostics.devicehealth.apptracker;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.database.model.ApplicationModel;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;

import java.io.Serializable;
import java.sql.Date;

public class PackageEvent implements Serializable {

  private static final long serialVersionUID = -6066933449782606973L;

  private final ApplicationModel app;
  private final EventType eventType;

  private final long timestamp;

  /**
   * Stamps the event with the current time, as AppTracker does when it records a new change.
   */
  public PackageEvent(ApplicationModel app, EventType eventType) {
    this.app = app;
    this.eventType = eventType;
    this.timestamp = System.currentTimeMillis();
  }

  /**
   * Keeps a given time, as getLastPackageEvent does when it rebuilds an event from a stored row.
   */
  public PackageEvent(ApplicationModel app, EventType eventType, long timestamp) {
    this.app = app;
    this.eventType = eventType;
    this.timestamp = timestamp;
  }

  public EventType getActionType() {
    return eventType;
  }

  public ApplicationModel getApp() {
    return app;
  }

  /**
   * Wraps the milliseconds in a java.sql.Date and formats it with the given Context.
   */
  public String getFormattedTimestamp(Context context) {
    Date date = new Date(timestamp);
    return Format.shortDateAndTime(context, date);
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * The database stores these ordinals, so the order ADDED, REMOVED must stay fixed.
   */
  public enum EventType {
    ADDED,
    REMOVED
  }
}
