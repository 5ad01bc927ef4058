/*
 * Tracks whether this app holds usage-stats access and reports changes to it. The constructor
 * records the current state. startAccessUsagePermissionWatching registers an app-ops listener that
 * re-checks the state on each op change and passes the result to onPermissionChanged. That method
 * dispatches on the signal only when the value differs from the last one recorded.
 * stopAccessUsagePermissionWatching removes the listener, after which watching can be started
 * again.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system.managers;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.signaling.Signal;
import com.valsaro.diagnostics.frameworks.tmocommons.signaling.Signals;

import timber.log.Timber;

/**
 * Provides functionality to check whether {@link Manifest.permission#PACKAGE_USAGE_STATS} specific
 * permission is granted by the user in the System Settings and to respond its change.
 */
public class UsageAccessSettingManager {

  /**
   * Subscribers receive the new granted value each time it flips, never the unchanged value.
   */
  private final Signal<Boolean> onUsageAccessSettingsPermissionChanged = Signals.handlerThreadSerial();
  private final AppOpsManager appOps;
  private final String appPackagename;
  /**
   * Baseline for change detection: repeated op callbacks that produce the same result dispatch
   * nothing.
   */
  private boolean lastKnownPermissionGranted;
  private AppOpsManager.OnOpChangedListener listener;
  private Context context;

  public UsageAccessSettingManager(Context context, String appPackagename) {
    this.appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    this.appPackagename = appPackagename;
    this.context = context;
    lastKnownPermissionGranted = hasReadUsageStatsPermission();
  }

  private int getAppUid() {
    return Process.myUid();
  }

  @Nullable
  public static UsageAccessSettingManager getManager(@NonNull Context context) {
    return getManager(context, context.getPackageName());
  }

  private void onPermissionChanged(boolean permissionGranted) {
    // Example: if the baseline is false and a callback computes true, the field becomes true and
    // true is dispatched once; a second true callback is dropped.
    if (lastKnownPermissionGranted != permissionGranted) {
      lastKnownPermissionGranted = permissionGranted;
      onUsageAccessSettingsPermissionChanged.dispatch(lastKnownPermissionGranted);
    }
  }

  public Signal<Boolean> getOnUsageAccessSettingsPermissionChanged() {
    return onUsageAccessSettingsPermissionChanged;
  }

  public boolean hasReadUsageStatsPermission() {
    return hasReadUsageStatsPermission(getAppUid());
  }

  public void startAccessUsagePermissionWatching() {
    // The null-listener check means repeated start calls register a single listener; without an
    // AppOpsManager nothing is watched.
    if (listener == null && appOps != null) {
        listener = new AppOpsManager.OnOpChangedListener() {
        @Override
        public void onOpChanged(String op, String packageName) {
          // The callback's op and package arguments are ignored; the state is simply recomputed
          // for this process's uid.
          boolean permissionGranted = hasReadUsageStatsPermission(getAppUid());
          onPermissionChanged(permissionGranted);
        }
      };
      appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, appPackagename, listener);
    }
  }

  public void stopAccessUsagePermissionWatching() {
    if (listener != null && appOps != null) {
      appOps.stopWatchingMode(listener);
      // Clearing the field lets a later start call register a fresh listener.
      listener = null;
    }
  }

  @Nullable
  public static UsageAccessSettingManager getManager(@NonNull Context context, @NonNull String appPackagename) {
    // Returns null below Marshmallow or when no AppOpsManager is available, so callers must
    // null-check the result.
    final AppOpsManager appOps = DeviceUtils.isMarshmallowDevice() ? context.getSystemService(AppOpsManager.class) : null;
    if (appOps == null) {
      return null;
    }
    return new UsageAccessSettingManager(context, appPackagename);
  }

  private boolean hasReadUsageStatsPermission(int appUid) {
    // Without app ops, or below Marshmallow, access is reported as not granted.
    if ((appOps == null) || (!DeviceUtils.isMarshmallowDevice())) {
      return false;
    }

    int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, appUid, appPackagename);
    Timber.d("UsageStatsPermission mode=" + mode);

    boolean permissionGranted;

    // When app ops reports MODE_DEFAULT, the PACKAGE_USAGE_STATS permission check through the
    // context decides. Any other mode counts as granted only if it is MODE_ALLOWED, so
    // MODE_IGNORED, for example, gives false.
    if(mode == AppOpsManager.MODE_DEFAULT) {
      permissionGranted = (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
    } else {
      permissionGranted = (mode == AppOpsManager.MODE_ALLOWED);
    }

    Timber.d("UsageStatsPermission granted=" + permissionGranted);

    return permissionGranted;
  }
}
