/*
 * Chooses the package analyser: the StorageStatsManager-based one when DeviceUtils reports an Oreo
 * device, and the package-manager callback one otherwise.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

public class PackageAnalyserProvider {

    public static PackageAnalyser getPackageAnalyser(Context context) {
        if (DeviceUtils.isOreoDevice()) {
            return new OreoPackageAnalyser(context);
        }
        return new BeforeOreoPackageAnalyser(context);
    }
}
