/*
 * Pairs a package id with its list of records; the record count and emptiness are read straight
 * from that list, so a null list fails on either call.
 */
package com.valsaro.diagnostics.issueassist.reports;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import java.util.List;

@ProtocolData
public final class PackageReport {
    private final String packageId;
    private final List<?> data;

    public PackageReport(String packageId, List<?> data) {
        this.packageId = packageId;
        this.data = data;
    }

    public int getRecordsCount() {
        return data.size();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }
}
