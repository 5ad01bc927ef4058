/*
 * Wraps a list of coverage reports as a statistics report: the superclass receives a one-element
 * list holding a single package report keyed by a fixed package id, and the report list itself is
 * kept for getReports.
 */
package com.valsaro.diagnostics.issueassist.coverage3.storage;

import com.valsaro.diagnostics.issueassist.coverage3.model.CoverageReport3;
import com.valsaro.diagnostics.issueassist.reports.PackageReport;
import com.valsaro.diagnostics.issueassist.reports.StatisticsReport;

import java.util.Collections;
import java.util.List;

public abstract class CoverageReportBatch3 extends StatisticsReport {

    public static final int MAX_SIZE = 50;

    private static final String PACKAGE_ID_IA2_COVERAGE = "ia2/coverage3";
    /**
     * The same list object that is handed to the package report.
     */
    private final List<CoverageReport3> reports;


    public CoverageReportBatch3(List<CoverageReport3> reports) {
        super(Collections.singletonList(new PackageReport(PACKAGE_ID_IA2_COVERAGE, reports)));
        this.reports = reports;
    }

    public List<CoverageReport3> getReports() {
        return reports;
    }
}
