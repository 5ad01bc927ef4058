package com.valsaro.diagnostics.frameworks.tmocommons.data;

/**
 * The Enumeration LocationStatus.
 */
public enum LocationStatus {

  /** GooglePlayServices are missing. */
  GOOGLE_PLAY_SERVICES_MISSING,

  /** Location is disabled in the device. */
  LOCATION_DISABLED,

  /** Location is outdated. */
  LOCATION_OUTDATED,

  /** Location is ready. */
  LOCATION_READY,

  /** Opt out. */
  OPT_OUT,

  /** Permission denied by the user. */
  PERMISSION_DENIED
}
