/*
 * Collects per-package sizes for devices where DeviceUtils.isOreoDevice() is false. It asks the
 * package manager, through a reflective call, for each app's stats and waits for the asynchronous
 * callbacks. A CountDownLatch with one count per request is counted down by each callback and
 * awaited for at most two minutes. After that wait, whatever results have arrived are used. The
 * results go into a CopyOnWriteArrayList because callbacks add to it while the calling thread
 * waits.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.PackageStats;
import com.valsaro.pr.androidcommon.system.reflection.TmoCommonReflection;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BeforeOreoPackageAnalyser extends BasePackageAnalyser {
    /**
     * Two minutes in milliseconds: 2 × 60 × 1000 = 120,000.
     */
    private static final int MAX_TIMEOUT = 2 * 60 * 1000;

    public BeforeOreoPackageAnalyser(Context context) {
        super(context);
    }


    private List<PackageStats> getAllPackagesStatsFromPackageManagerBlocking() throws InterruptedException, NoSuchMethodException, IllegalAccessException {
        final CopyOnWriteArrayList<PackageStats> packageStatsList = new CopyOnWriteArrayList<>();
        List<ApplicationInfo> appInfos = getAllInstalledAps();
        // One count per installed app. With zero apps the latch starts at 0 and await returns at
        // once.
        final CountDownLatch latchCountDown = new CountDownLatch(appInfos.size());
        for (final ApplicationInfo app : appInfos) {
            invokeBlockingMethod(app.packageName, packageStatsList, latchCountDown);
        }
        // The await result is ignored, so after a timeout the list holds only the apps that have
        // answered so far.
        latchCountDown.await(MAX_TIMEOUT, TimeUnit.MILLISECONDS);
        return packageStatsList;
    }

    private void invokeBlockingMethod(String packageName, final CopyOnWriteArrayList<PackageStats> packageStatsList, final CountDownLatch latchCountDown) throws NoSuchMethodException, IllegalAccessException {
        TmoCommonReflection.getPackageSizeInfo(packageManager, packageName, new IPackageStatsObserver.Stub() {
            @Override
            public void onGetStatsCompleted(android.content.pm.PackageStats pStats, boolean succeeded) {
                // Copies the platform PackageStats into the project's own PackageStats type, and
                // adds it whatever the succeeded flag says.
                PackageStats packageStats = new PackageStats(
                        pStats.packageName,
                        pStats.codeSize,
                        pStats.dataSize,
                        pStats.cacheSize,
                        pStats.externalCacheSize);
                packageStatsList.add(packageStats);
                // The result is added before counting down, so a waiter released by the last count
                // already sees that result.
                latchCountDown.countDown();
            }
        });
    }

    @Override
    public boolean canReadValues() {
        return !DeviceUtils.isOreoDevice();
    }

    @Override
    public PackageStats getPackageForApp(String packageName, int uid) throws InterruptedException, NoSuchMethodException, IllegalAccessException {
        final CopyOnWriteArrayList<PackageStats> packageStatsList = new CopyOnWriteArrayList<>();
        final CountDownLatch latchCountDown = new CountDownLatch(1);
        invokeBlockingMethod(packageName, packageStatsList, latchCountDown);
        latchCountDown.await(MAX_TIMEOUT, TimeUnit.MILLISECONDS);
        // When the single query times out, the list is empty and the method returns null instead
        // of throwing.
        return packageStatsList.isEmpty() ? null : packageStatsList.get(0);
    }

    @Override
    public void readValues() throws InterruptedException, NoSuchMethodException, IllegalAccessException {
        Timber.d("before Oreo device, will read from PackageManager");
        // Copying into a new HashSet replaces any earlier results. The call blocks for up to the
        // two-minute timeout.
        packagesStats = new HashSet<>(getAllPackagesStatsFromPackageManagerBlocking());
    }
}
