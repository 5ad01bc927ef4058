/*
 * Wraps a list of coverage reports as a statistics report that holds exactly one package, under a
 * fixed package id. It keeps the same list in a field for callers of getReports.
 */
package com.valsaro.diagnostics.issueassist.coverage.storage;

import com.valsaro.diagnostics.issueassist.coverage.model.CoverageReport;
import com.valsaro.diagnostics.issueassist.reports.PackageReport;
import com.valsaro.diagnostics.issueassist.reports.StatisticsReport;

import java.util.Collections;
import java.util.List;

public abstract class CoverageReportBatch extends StatisticsReport {

    public static final int MAX_SIZE = 50;

    /**
     * Package ID we use for reporting coverage data.
     */
    private static final String PACKAGE_ID_IA2_COVERAGE = "ia2/coverage";


    private final List<CoverageReport> reports;

    public List<CoverageReport> getReports() {
        return reports;
    }

    public CoverageReportBatch(final List<CoverageReport> reports) {

        // The super call must come first, so the single package is built from the parameter before
        // the field is assigned.
        super(Collections.singletonList(new PackageReport(PACKAGE_ID_IA2_COVERAGE, reports)));

        this.reports = reports;
    }
}
