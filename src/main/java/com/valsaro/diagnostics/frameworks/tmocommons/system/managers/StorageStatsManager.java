/*
 * Wraps the platform storage stats service behind a version gate: getManager returns null below
 * Oreo or when the service lookup yields nothing. Otherwise it returns an instance whose
 * queryStatsForUid forwards the volume UUID and uid unchanged and lets the platform's IOException
 * reach the caller.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system.managers;

import android.app.usage.StorageStats;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

import java.io.IOException;
import java.util.UUID;

public class StorageStatsManager {
  private final android.app.usage.StorageStatsManager androidStorageStatsManager;

  private StorageStatsManager(android.app.usage.StorageStatsManager androidStorageStatsManager) {
    this.androidStorageStatsManager = androidStorageStatsManager;
  }

  @Nullable
  public static StorageStatsManager getManager(Context context) {
    if (!DeviceUtils.isOreoDevice()) {
      return null;
    }
    android.app.usage.StorageStatsManager manager = context.getSystemService(android.app.usage.StorageStatsManager.class);
    if (manager == null) {
      return null;
    }
    return new StorageStatsManager(manager);
  }

  /* ***********************************************************
   * ACCESSIBLE WRAPPER METHODS FOR CLASS: StorageStatsManager *
   *************************************************************/
  @RequiresApi(api = Build.VERSION_CODES.O)
  public StorageStats queryStatsForUid(UUID uuid, int uid) throws IOException {
    // There is no version check here, because instances can only come from getManager, which
    // already requires Oreo. A volume UUID such as StorageManager.UUID_DEFAULT or one from
    // getUuidForPath fits this parameter.
    return androidStorageStatsManager.queryStatsForUid(uuid, uid);
  }
}
