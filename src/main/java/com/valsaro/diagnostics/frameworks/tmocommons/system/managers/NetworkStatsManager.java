package com.valsaro.diagnostics.frameworks.tmocommons.system.managers;

import android.app.usage.NetworkStats;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

import timber.log.Timber;

/**
 * Wraps the platform NetworkStatsManager so callers get null, or no action, on platform versions
 * that lack a call, and so permission or remote failures are logged rather than thrown.
 */
public class NetworkStatsManager {
  private final android.app.usage.NetworkStatsManager androidNetworkStatsManager;

  private NetworkStatsManager(android.app.usage.NetworkStatsManager androidNetworkStatsManager) {
    this.androidNetworkStatsManager = androidNetworkStatsManager;
  }

  @Nullable
  public static NetworkStatsManager getManager(Context context) {
    // Instances exist only on Marshmallow or later and only when the system service is available,
    // so callers must handle a null manager.
    if (!DeviceUtils.isMarshmallowDevice()) {
      return null;
    }
    android.app.usage.NetworkStatsManager manager = (android.app.usage.NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
    if (manager == null) {
      return null;
    }
    return new NetworkStatsManager(manager);
  }

  /* ***********************************************************
   * ACCESSIBLE WRAPPER METHODS FOR CLASS: NetworkStatsManager *
   *************************************************************/
  /**
   * Query network usage statistics details.
   *
   * @param networkType As defined by {@code ConnectivityManager#TYPE_*}
   * @param subscriberId If applicable, the subscriber id of the network interface.
   * @param startTime Start of period (inclusive) to query.
   * @param endTime End of period (exclusive) to query.
   * @return Statistics object or {@code null} if the statistics collection is not available for
   * this platform version or the query failed.
   */
  @Nullable
  public NetworkStats queryDetails(int networkType, String subscriberId,
                                   long startTime, long endTime) {
    if (!DeviceUtils.isMarshmallowDevice()) {
      return null;
    }

    // Stays null if the query throws, so a null result means either an unsupported version or a
    // failure that was already logged.
    NetworkStats stats = null;
    try {
      stats = androidNetworkStatsManager.queryDetails(networkType, subscriberId, startTime, endTime);
    } catch (SecurityException | RemoteException e) {
      Timber.e(e);
    }

    return stats;
  }

  /**
   * Query network usage statistics details for a given uid.
   *
   * @param networkType As defined by {@code ConnectivityManager#TYPE_*}.
   * @param subscriberId If applicable, the subscriber id of the network interface.
   * @param startTime Start of period (inclusive) to query.
   * @param endTime End of period (exclusive) to query.
   * @param uid UID of app.
   * @return Statistics object or {@code null} if the statistics collection is not available for
   * this platform version or the query failed.
   */
  @Nullable
  public NetworkStats queryDetailsForUid(int networkType, String subscriberId,
                                         long startTime, long endTime, int uid) {
    if (!DeviceUtils.isMarshmallowDevice()) {
      return null;
    }

    NetworkStats stats = null;
    try {
      // Only SecurityException is caught and logged here.
      stats = androidNetworkStatsManager.queryDetailsForUid(networkType, subscriberId, startTime, endTime, uid);
    } catch (SecurityException e) {
      Timber.e(e);
    }

    return stats;
  }

  /**
   * Query network usage statistics details for a given uid and {@code tag}.
   *
   * @param networkType As defined by {@code ConnectivityManager#TYPE_*}.
   * @param subscriberId If applicable, the subscriber id of the network interface.
   * @param startTime Start of period (inclusive) to query.
   * @param endTime End of period (exclusive) to query.
   * @param uid UID of app.
   * @param tag TrafficStats tag, defined in {@link android.net.TrafficStats}.
   * @return Statistics object or {@code null} if the statistics collection is not available for
   * this platform version or the query failed.
   */
  @Nullable
  public NetworkStats queryDetailsForUidTag(int networkType, String subscriberId,
                                            long startTime, long endTime, int uid, int tag) {

    // Per-tag queries need Nougat, so a manager that getManager accepted on Marshmallow still
    // returns null here.
    if (!DeviceUtils.isNougatDevice()) {
      return null;
    }

    NetworkStats stats = null;

    try {
      stats = androidNetworkStatsManager.queryDetailsForUidTag(networkType, subscriberId, startTime, endTime, uid, tag);
    } catch (SecurityException e) {
      Timber.e(e);
    }

    return stats;
  }

  /**
   * Query aggregated statistics.
   *
   * @param networkType As defined by {@code ConnectivityManager#TYPE_*}.
   * @param subscriberId If applicable, the subscriber id of the network interface.
   * @param startTime Start of period (inclusive) to query.
   * @param endTime End of period (exclusive) to query.
   * @return Statistics object or {@code null} if the statistics collection is not available for
   * this platform version or the query failed.
   */
  @Nullable
  public NetworkStats querySummary(int networkType, String subscriberId,
                                   long startTime, long endTime) {

    if (!DeviceUtils.isMarshmallowDevice()) {
      return null;
    }

    NetworkStats stats = null;

    try {
      stats = androidNetworkStatsManager.querySummary(networkType, subscriberId, startTime, endTime);
    } catch (SecurityException | RemoteException e) {
      Timber.e(e);
    }

    return stats;
  }

  /**
   * Query aggregated statistics for the device. For statistics on the
   * calling user, use {@link #querySummaryForUser(int, String, long, long)}.
   *
   * @param networkType As defined by {@code ConnectivityManager#TYPE_*}.
   * @param subscriberId If applicable, the subscriber id of the network interface.
   * @param startTime Start of period (inclusive) to query.
   * @param endTime End of period (exclusive) to query.
   * @return Statistics object or {@code null} if the statistics collection is not available
   * or the query failed.
   */
  @Nullable
  public NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId,
                                                   long startTime, long endTime) {
    if (!DeviceUtils.isMarshmallowDevice()) {
      return null;
    }

    NetworkStats.Bucket bucket = null;

    try {
      // The result is one aggregated Bucket for the whole period, not a set of buckets to iterate.
      bucket = androidNetworkStatsManager.querySummaryForDevice(networkType, subscriberId, startTime, endTime);
    } catch (SecurityException | RemoteException e) {
      Timber.e(e);
    }

    return bucket;
  }

  /**
   * Query aggregated statistics for the calling user.
   *
   * @param networkType As defined by {@code ConnectivityManager#TYPE_*}.
   * @param subscriberId If applicable, the subscriber id of the network interface.
   * @param startTime Start of period (inclusive) to query.
   * @param endTime End of period (exclusive) to query.
   * @return Statistics object or {@code null} if the statistics collection is not available
   * or the query failed.
   */
  @Nullable
  public NetworkStats.Bucket querySummaryForUser(int networkType, String subscriberId,
                                                 long startTime, long endTime) {
    if (!DeviceUtils.isMarshmallowDevice()) {
      return null;
    }

    NetworkStats.Bucket bucket = null;

    try {
      bucket = androidNetworkStatsManager.querySummaryForUser(networkType, subscriberId, startTime, endTime);
    } catch (SecurityException | RemoteException e) {
      Timber.e(e);
    }

    return bucket;
  }

  /**
   * Registers to receive notifications about data usage on specified networks.
   * Does nothing below Nougat.
   *
   * @param networkType As defined by {@code ConnectivityManager#TYPE_*}.
   * @param subscriberId If applicable, the subscriber id of the network interface.
   * @param thresholdBytes The threshold that will trigger usage callback, in bytes.
   * @param callback Callback to trigger when threshold is reached.
   */
  public void registerUsageCallback(int networkType, String subscriberId,
                                    long thresholdBytes, android.app.usage.NetworkStatsManager.UsageCallback callback) {

    // Below Nougat the callback is never registered, so callers cannot rely on it firing there.
    if(!DeviceUtils.isNougatDevice()) {
      return;
    }

    // Exceptions from the platform call are not caught here and reach the caller.
    androidNetworkStatsManager.registerUsageCallback(networkType, subscriberId, thresholdBytes, callback);
  }

  /**
   * Unregisters callbacks on data usage.
   *
   * @param callback The callback to unregister.
   */
  public void unregisterUsageCallback(android.app.usage.NetworkStatsManager.UsageCallback callback) {
    // Below Nougat nothing was registered, so there is nothing to unregister.
    if(!DeviceUtils.isNougatDevice()) {
      return;
    }

    androidNetworkStatsManager.unregisterUsageCallback(callback);
  }

  /**
   * Registers to receive notifications about data usage on specified networks.
   * Does nothing below Nougat.
   *
   * @param networkType As defined by {@code ConnectivityManager#TYPE_*}.
   * @param subscriberId If applicable, the subscriber id of the network interface.
   * @param thresholdBytes The threshold that will trigger usage callback, in bytes.
   * @param callback Callback to trigger when threshold is reached.
   * @param handler to dispatch callback events through.
   */
  public void registerUsageCallback(int networkType, String subscriberId,
                                    long thresholdBytes, android.app.usage.NetworkStatsManager.UsageCallback callback, Handler handler) {

    // Uses the same Nougat gate as the overload without a handler, so both register on the same
    // platform versions.
    if(!DeviceUtils.isNougatDevice()) {
      return;
    }

    androidNetworkStatsManager.registerUsageCallback(networkType, subscriberId, thresholdBytes, callback, handler);
  }
}
