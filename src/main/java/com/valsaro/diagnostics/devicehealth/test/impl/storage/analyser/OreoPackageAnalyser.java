/*
 * Collects per-app sizes through StorageStatsManager, which needs usage-stats access; without that
 * access readValues leaves an empty set. For each distinct UID it queries the default volume for
 * code, data and cache bytes. It also queries each other volume for cache bytes and sums those
 * into the external cache figure. The other volumes are found by mapping this app's own internal
 * and external files directories to volume UUIDs, then dropping the default volume and nulls. The
 * testing constructor lets every manager be injected, while the Context constructor obtains each
 * manager from the context.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.app.usage.StorageStats;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.PackageStats;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.StorageManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.StorageStatsManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.UsageAccessSettingManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.O)
public class OreoPackageAnalyser extends BasePackageAnalyser {
    /**
     * Used for every internal query, and removed from the set of external volumes so that volume
     * is not counted twice.
     */
    private static final UUID INTERNAL_STORAGE_UUID = StorageManager.UUID_DEFAULT;

    private final Context context;
    /**
     * When null, a full read yields an empty list and a single-app read returns null.
     */
    @Nullable
    private final StorageStatsManager storageStatsManager;
    private final StorageManager storageManager;
    private final UsageAccessSettingManager usageAccessSettingManager;

    @VisibleForTesting
    public OreoPackageAnalyser(Context context,
                        @Nullable StorageStatsManager storageStatsManager,
                        StorageManager storageManager,
                        UsageAccessSettingManager usageAccessSettingManager,
                        PackageManager packageManager) {
        super(packageManager);
        this.context = context;
        this.storageStatsManager = storageStatsManager;
        this.storageManager = storageManager;
        this.usageAccessSettingManager = usageAccessSettingManager;
    }

    public OreoPackageAnalyser(Context context) {
        this(context,
                StorageStatsManager.getManager(context),
                StorageManager.getManager(context),
                UsageAccessSettingManager.getManager(context),
                context.getPackageManager());
    }

    private List<PackageStats> getAllPackageStats(List<ApplicationInfo> applicationInfos) throws IOException {
        final List<PackageStats> packageStats = new ArrayList<>();
        if (storageStatsManager == null) {
            Timber.w("StorageManager is null, return empty list.");
            return packageStats;
        }
        // Computed once per full read and shared by every app's query.
        Set<UUID> externalStorageUuids = getExternalStorageUuids(context);
        Set<Integer> seenUids = new HashSet<>();
        for (ApplicationInfo info : applicationInfos) {
            // Stats are per app ID, so packages sharing one are counted once.
            if (!seenUids.add(info.uid)) {
                continue;
            }
            // The first package seen for a UID gives its name to the stats that all packages with
            // that UID share.
            packageStats.add(readPackageStatForApp(info.packageName, info.uid, INTERNAL_STORAGE_UUID, externalStorageUuids));
        }
        return packageStats;
    }

    private List<PackageStats> getAllPackagesStatsFromStorageStatsManager() throws IOException {
        List<ApplicationInfo> appInfos = getAllInstalledAps();
        return getAllPackageStats(appInfos);
    }

    private Set<UUID> getExternalStorageUuids(@NonNull Context context) {
        Set<UUID> uuids = new HashSet<>();
        if (storageManager == null) {
            Timber.i("storage manager is null, can't access to UUID list.");
            return uuids;
        }

        File internalDirectory = context.getFilesDir();
        // This app's own directories are used only to discover which volumes exist. The array may
        // hold null entries for volumes that are not available.
        File[] externalDirectories = context.getExternalFilesDirs(null);

        if (internalDirectory != null) {
            UUID uuid = null;
            try {
                uuid = storageManager.getUuidForPath(internalDirectory);
            } catch (IOException | NullPointerException e) {
                Timber.e(e);
            }
            Timber.d("internal directory UUID= %s ", uuid);
            // Added even when the lookup failed, as null; the removals at the end drop both null
            // and the default volume.
            uuids.add(uuid);
        } else {
            Timber.i("can't access to internal directory.");
        }
        if (externalDirectories != null) {
            Timber.d("externalDirectories = %s ", Arrays.toString(externalDirectories));
            for (File file : externalDirectories) {
                try {
                    UUID uuid = storageManager.getUuidForPath(file);
                    Timber.d("external directory UUID = %s ", uuid);
                    uuids.add(uuid);
                } catch (IOException | IllegalArgumentException | NullPointerException e) {
                    Timber.e(e);
                }
            }
        } else {
            Timber.i("can't access to external directory.");
        }

        // For example, {default, null, X} becomes {X}, so only the remaining volumes are queried
        // for external cache.
        uuids.remove(INTERNAL_STORAGE_UUID);
        uuids.remove(null);
        return uuids;
    }

    @Nullable
    private PackageStats readPackageStatForApp(String packageName,
                                               int uid,
                                               UUID internalUuid,
                                               Set<UUID> externalUuids) throws IOException {
        if (storageStatsManager == null) {
            Timber.w("StorageManager is null, return empty list.");
            return null;
        }
        // Code, data and cache bytes come from the default volume only.
        StorageStats internalStats = storageStatsManager.queryStatsForUid(
                internalUuid,
                uid);

        long externalCacheBytes = 0;
        // Only cache bytes are taken from the other volumes, and a null result is skipped. For
        // example, 10 MB on one volume and 5 MB on another gives 15 MB.
        for (UUID uuid : externalUuids) {
            StorageStats externalStats = storageStatsManager.queryStatsForUid(uuid, uid);
            if (externalStats == null) {
                continue;
            }
            externalCacheBytes += externalStats.getCacheBytes();
        }

        return new PackageStats(
                packageName,
                internalStats.getAppBytes(),
                internalStats.getDataBytes(),
                internalStats.getCacheBytes(),
                externalCacheBytes
        );
    }

    @Override
    public boolean canReadValues() {
        // True only when usage-stats access has been granted, which the StorageStatsManager
        // queries need.
        return usageAccessSettingManager.hasReadUsageStatsPermission();
    }

    @Override
    public PackageStats getPackageForApp(String packageName, int uid) throws IOException {
        // Volume UUIDs are worked out again for every single-app query.
        Set<UUID> externalStorageUUIDs = getExternalStorageUuids(context);
        return readPackageStatForApp(packageName,
                uid,
                INTERNAL_STORAGE_UUID,
                externalStorageUUIDs);
    }

    @Override
    public void readValues() throws IOException {
        // Reset before the permission check, so a read without permission also clears earlier
        // results.
        packagesStats = new HashSet<>();
        if (canReadValues()) {
            Timber.d("is Oreo device, will read from StorageStatsManager");
            packagesStats.addAll(getAllPackagesStatsFromStorageStatsManager());
        } else {
            Timber.w("OreoPackageAnalyser analyser can't read values!");
        }
    }
}
