/*
 * Value holder for one package's code, data, cache and external cache sizes; the fields are public
 * and mutable, so each getter returns whatever was last assigned.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system.managers;

public class PackageStats {

    public String packageName;
    public long codeSize;
    public long dataSize;
    public long cacheSize;
    public long externalCacheSize;

    /**
     * Values are stored exactly as given, with no check on sign or on a null package name.
     */
    public PackageStats(String packageName, long codeSize, long dataSize, long cacheSize, long externalCacheSize) {
        this.packageName = packageName;
        this.codeSize = codeSize;
        this.dataSize = dataSize;
        this.cacheSize = cacheSize;
        this.externalCacheSize = externalCacheSize;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getCodeSize() {
        return codeSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public long getExternalCacheSize() {
        return externalCacheSize;
    }

    public String getPackageName() {
        return packageName;
    }
}
