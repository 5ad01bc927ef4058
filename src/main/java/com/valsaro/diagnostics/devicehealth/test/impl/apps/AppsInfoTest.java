/*
 * Collects each installed application into AppsInfo and judges the device by how many non-system
 * apps it has. performTest calls readApps, which asks PackageManager for every installed
 * application. For each one it fills an AppInfo with its last update date, a total size from
 * PackageAnalyser and the two system flags. Lookups that throw are logged and leave the date null
 * or the size zero. performTest then filters that list to user apps and compares the count with
 * maxInstalledApps, which checkTestParameters requires to be positive.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.PackageAnalyser;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.PackageAnalyserProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.PackageStats;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * AppsInfoTest lists the installed applications with their size, last update and whether they
 * are system apps. The apps tests that depend on it read this list. It fails when more user apps
 * are installed than maxInstalledApps.
 */
public class AppsInfoTest extends AbstractTest<AppsInfoParameters> {

    @Inject
    public DiagnosticsCore diagnosticsCore;

    public AppsInfoTest(Context context) {
        super(context, AppsInfoParameters.class);
        // Requests injection of the @Inject field diagnosticsCore from the component held by
        // Injection.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void checkTestParameters(@NonNull AppsInfoParameters testParameters) throws InvalidTestParametersException {
        super.checkTestParameters(testParameters);
        // A limit of zero or less fails the check, and the offending value is passed for the
        // message.
        checkParameter(testParameters.maxInstalledApps > 0, "Invalid value for max installed apps: %d", testParameters.maxInstalledApps);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull AppsInfoParameters testParameters) {
        AppsInfo appsInfo = new AppsInfo(readApps());
        // getApps(false, false) keeps only apps without FLAG_SYSTEM, so updated system apps are
        // not counted here.
        int userApps = appsInfo.getApps(false, false).size();
        // The limit is inclusive: with maxInstalledApps 50, 50 user apps pass and 51 fail.
        TestStatus status = userApps > testParameters.maxInstalledApps ? TestStatus.FAILURE : TestStatus.SUCCESS;
        // The count becomes the result text, while the full list, system apps included, travels as
        // the report data.
        return new TestResult(status, String.valueOf(userApps), testParameters, appsInfo);
    }

    private List<AppInfo> readApps() {
        PackageManager packageManager = context.getPackageManager();
        PackageAnalyser packageAnalyser = PackageAnalyserProvider.getPackageAnalyser(context);
        TMobileDateFormat dateFormat = new TMobileDateFormat();
        List<AppInfo> apps = new ArrayList<>();
        // Flags 0 requests no extra metadata; only packageName, uid and flags are used from each
        // entry.
        for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(0)) {
            String packageName = applicationInfo.packageName;
            String updateDate = null;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                // lastUpdateTime is in milliseconds since the epoch, which is what Date expects.
                updateDate = dateFormat.format(new Date(packageInfo.lastUpdateTime));
            } catch (PackageManager.NameNotFoundException e) {
                // When the package can't be found, updateDate stays null and the app is still
                // listed.
                Timber.e(e);
            }
            long totalSize = 0;
            try {
                PackageStats stats = packageAnalyser.getPackageForApp(packageName, applicationInfo.uid);
                if (stats != null) {
                    // The four sizes are summed; for example, 10 + 5 + 2 + 1 gives 18. A null
                    // stats or an exception leaves 0.
                    totalSize = stats.codeSize + stats.dataSize + stats.cacheSize + stats.externalCacheSize;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            // getApps uses both flags: FLAG_SYSTEM marks a preinstalled app, and
            // FLAG_UPDATED_SYSTEM_APP marks one that has had an update installed over it.
            boolean system = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            boolean systemUpdated = (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            apps.add(new AppInfo(packageName, totalSize, updateDate, system, systemUpdated));
        }
        return apps;
    }

    /**
     * One installed application.
     */
    public static class AppInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String packageName;
        private final long totalSize;
        private final String updateDate;
        private final boolean system;
        private final boolean systemUpdated;

        public AppInfo(String packageName, long totalSize, String updateDate, boolean system, boolean systemUpdated) {
            this.packageName = packageName;
            this.totalSize = totalSize;
            this.updateDate = updateDate;
            this.system = system;
            this.systemUpdated = systemUpdated;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public boolean isSystem() {
            return system;
        }

        public boolean isSystemUpdated() {
            return systemUpdated;
        }
    }

    /**
     * The report: every installed application.
     */
    public static class AppsInfo extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 1L;

        private final List<AppInfo> apps;

        public AppsInfo(List<AppInfo> apps) {
            // The list is stored as passed, not copied.
            this.apps = apps;
        }

        /**
         * User apps always; updated system apps with withSystemUpdates; every system app with
         * withSystemApps.
         */
        public List<AppInfo> getApps(boolean withSystemUpdates, boolean withSystemApps) {
            List<AppInfo> result = new ArrayList<>();
            for (AppInfo app : apps) {
                // An app is kept if it is not a system app, if all system apps are wanted, or if
                // it is an updated system app and updates are wanted. For example, with (true,
                // false) an updated system app is kept and a never-updated one is not.
                if (!app.isSystem() || withSystemApps || (withSystemUpdates && app.isSystemUpdated())) {
                    result.add(app);
                }
            }
            // A new list is built on each call, so changing it leaves the report untouched.
            return result;
        }
    }
}
