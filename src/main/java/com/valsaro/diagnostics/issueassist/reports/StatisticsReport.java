/*
 * Groups package reports and sums their record counts; subclasses supply deleteData to remove
 * whatever data backs the report.
 */
package com.valsaro.diagnostics.issueassist.reports;

import java.util.Collections;
import java.util.List;

public abstract class StatisticsReport {
    /**
     * Shared report with no packages whose deleteData does nothing.
     */
    public static final StatisticsReport EMPTY = new StatisticsReport(Collections.<PackageReport>emptyList()) {

        @Override
        public void deleteData() {

        }
    };

    private final List<PackageReport> packageReports;

    public StatisticsReport(List<PackageReport> packageReports) {
        this.packageReports = packageReports;
    }

    public List<PackageReport> getPackageReports() {
        return packageReports;
    }

    public int getRecordsCount() {
        int count = 0;
        for(PackageReport report: packageReports) {
            count += report.getRecordsCount();
        }
        return count;
    }

    /**
     * Emptiness is judged by total records, not by package count: two packages with 0 records each
     * sum to 0, so the report is empty.
     */
    public boolean isEmpty() {
        return getRecordsCount() == 0;
    }

    public abstract void deleteData();
}
