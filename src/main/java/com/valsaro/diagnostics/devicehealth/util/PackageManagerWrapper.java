/*
 * Holds one PackageManager and lists the installed packages for a given user by passing flags,
 * user id and that manager to TmoCommonReflection.getInstalledPackagesForUserAtLeastNougat; any
 * exception from it reaches the caller.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valsaro.pr.androidcommon.system.reflection.TmoCommonReflection;

import java.util.List;

public class PackageManagerWrapper {
    private final PackageManager packageManager;

    public PackageManagerWrapper(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public List<PackageInfo> getInstalledPackages(int flags, int user_id) throws Exception {
        return TmoCommonReflection.getInstalledPackagesForUserAtLeastNougat(flags, user_id, packageManager);
    }
}
