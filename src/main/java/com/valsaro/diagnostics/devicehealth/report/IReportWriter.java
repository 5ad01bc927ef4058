/*
 * Contract for saving a server report for the given diagnostics and returning the File it was
 * written to. Failures surface as ReportException.
 */
package com.valsaro.diagnostics.devicehealth.report;

import com.valsaro.diagnostics.devicehealth.diagnostic.IDiagnostics;
import com.valsaro.diagnostics.devicehealth.report.exception.ReportException;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;

import java.io.File;

public interface IReportWriter extends IDisposable {

    File saveServerReport(IDiagnostics diagnostics) throws ReportException;
}
