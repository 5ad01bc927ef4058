/*
 * Thin wrapper around the platform storage manager, which is used only on Oreo and later.
 * getManager returns null on older devices or when the system service lookup yields nothing, so
 * callers must null-check before calling getUuidForPath, which forwards to the platform and passes
 * its IOException through.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system.managers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class StorageManager {
  /**
   * Holds the platform default-volume UUID on Oreo and later and null below it, so the field can
   * be initialised on any version without touching the newer constant.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public static final UUID UUID_DEFAULT =
      DeviceUtils.isOreoDevice() ? android.os.storage.StorageManager.UUID_DEFAULT : null;

  private final android.os.storage.StorageManager androidStorageManager;

  private StorageManager(android.os.storage.StorageManager androidStorageManager) {
    this.androidStorageManager = androidStorageManager;
  }

  @Nullable
  public static StorageManager getManager(Context context) {
    if (!DeviceUtils.isOreoDevice()) {
      return null;
    }
    android.os.storage.StorageManager manager = context.getSystemService(android.os.storage.StorageManager.class);
    if (manager == null) {
      return null;
    }
    // The constructor is private, so every instance comes from this path and is backed by a
    // non-null platform manager on Oreo or later.
    return new StorageManager(manager);
  }

  /* ************************************************************************
   * ACCESSIBLE WRAPPER METHODS FOR CLASS: android.os.storage.StorageManager *
   ***************************************************************************/
  @RequiresApi(api = Build.VERSION_CODES.O)
  @NonNull
  public UUID getUuidForPath(@NonNull File path) throws IOException {
    return androidStorageManager.getUuidForPath(path);
  }
}
