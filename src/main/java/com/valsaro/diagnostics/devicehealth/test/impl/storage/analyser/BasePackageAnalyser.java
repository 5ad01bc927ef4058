/*
 * Holds the package statistics that a subclass's readValues fills in, and sums them into app and
 * cache totals. Until readValues runs, packagesStats is an immutable empty set and both totals are
 * 0.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.PackageStats;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class BasePackageAnalyser implements PackageAnalyser {
    public final PackageManager packageManager;
    public Set<PackageStats> packagesStats = Collections.emptySet();

    public BasePackageAnalyser(Context context) {
        this(context.getPackageManager());
    }

    public BasePackageAnalyser(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public List<ApplicationInfo> getAllInstalledAps() {
        final List<ApplicationInfo> appInfos = packageManager.getInstalledApplications(0);
        // A null list from the package manager becomes an empty one, so callers can size a latch
        // or loop over it without a null check.
        return appInfos == null ? Collections.emptyList() : appInfos;
    }

    @Override
    public long getAppsUsedSpace() {
        long usedSpace = 0;
        for (PackageStats ps : packagesStats) {
            // Each package adds its code size plus its data size.
            usedSpace += ps.getCodeSize() + ps.getDataSize();
        }
        return usedSpace;
    }

    @Override
    public long getExternalCacheSizeForAll() {
        long usedSpace = 0;
        for (PackageStats ps : packagesStats) {
            // Each package adds its internal cache size plus its external cache size.
            usedSpace += ps.getCacheSize() + ps.getExternalCacheSize();
        }
        return usedSpace;
    }
}
