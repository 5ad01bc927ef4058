package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.PackageStats;

import java.io.IOException;

public interface PackageAnalyser {
    /**
     * Can provider read package stats values
     *
     * @return True if provider can read values, false otherwise
     */
    boolean canReadValues();

    /**
     * Get used space for apps
     *
     * @return used space in bytes
     */
    long getAppsUsedSpace();

    /**
     * Get cache used space
     *
     * @return cache used space in bytes
     */
    long getExternalCacheSizeForAll();

    /**
     * Read apps stats values
     * Should read package stats values for every app in package manager
     *
     * @throws IOException if error occurs during reading app stats from storage
     */
    @WorkerThread
    void readValues() throws IOException, InterruptedException, NoSuchMethodException, IllegalAccessException;

    /**
     * Get single package stats
     *
     * @param packageName - Package name
     * @param uid         - UID of app
     * @return - package stats
     */
    @Nullable
    @WorkerThread
    PackageStats getPackageForApp(String packageName, int uid) throws IOException, InterruptedException, NoSuchMethodException, IllegalAccessException;
}
