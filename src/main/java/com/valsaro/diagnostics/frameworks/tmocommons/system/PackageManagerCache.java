/*
 * Caches per-package results from PackageUtils in two concurrent maps keyed by package name:
 * whether a package is installed, and its PackageInfo. Entries are filled on a miss and never
 * expire. The installed status is corrected through setPackageAdded and setPackageDeleted, and
 * PackageInfo through updatePackageInfo; each method touches only its own map.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.inject.Inject;

public class PackageManagerCache {

    @Inject
    public Context context;
    private final ConcurrentMap<String, Boolean> packagesWithKnownStatus = new ConcurrentHashMap<>();
    private final ConcurrentMap<String, PackageInfo> packagesWithRetrievedInfo = new ConcurrentHashMap<>();

    @Inject
    public PackageManagerCache() {
        Injection.instance().getComponent().inject(this);
    }

    public PackageInfo getPackageInfo(String packageName) {
        PackageInfo result = packagesWithRetrievedInfo.get(packageName);
        // A miss calls updatePackageInfo, which stores what it finds; a package with no info is
        // not cached, so every later call queries again.
        if (result == null) {
            result = updatePackageInfo(packageName);
        }
        return result;
    }

    public boolean isPackageInstalled(String packageName) {

        Boolean result = packagesWithKnownStatus.get(packageName);
        if (result == null) {
            // The first answer, false included, is stored and returned from then on until a setter
            // overwrites it.
            result = PackageUtils.isApplicationInstalled(context, packageName);
            packagesWithKnownStatus.put(packageName, result);
        }
        return result;
    }

    private void setPackageInstalled(String packageName, boolean isSet) {
        // Null names are skipped because ConcurrentHashMap rejects null keys.
        if (packageName != null) {
            packagesWithKnownStatus.put(packageName, isSet);
        }
    }

    public void setPackageAdded(String packageName) {
        setPackageInstalled(packageName, true);
    }

    public void setPackageDeleted(String packageName) {
        setPackageInstalled(packageName, false);
    }

    public PackageInfo updatePackageInfo(String packageName) {
        PackageInfo packageInfo = null;
        if (packageName != null) {
            packageInfo = PackageUtils.getPackageInfo(context, packageName);

            // No info removes any stale entry, so the next getPackageInfo queries again.
            if (packageInfo == null) {
                packagesWithRetrievedInfo.remove(packageName);
            } else {
                packagesWithRetrievedInfo.put(packageName, packageInfo);
            }
        }
        return packageInfo;
    }
}
