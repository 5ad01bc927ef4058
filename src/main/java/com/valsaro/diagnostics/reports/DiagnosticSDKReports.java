/*
 * Enumerates three report kinds, each holding a short string that getReportName returns.
 */
package com.valsaro.diagnostics.reports;

public enum DiagnosticSDKReports {
    DD_REPORT("dd"),
    HS_REPORT("hs"),
    IA_REPORT("ia");

    public String name;

    DiagnosticSDKReports(String name) {
        this.name = name;
    }

    public String getReportName() {
        return name;
    }
}
