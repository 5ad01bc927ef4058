/*
 * Contract for writing a diagnostics report to a caller-supplied stream. Implementations signal
 * failure through ReportException and must also be disposable.
 */
package com.valsaro.diagnostics.devicehealth.report;

import com.valsaro.diagnostics.devicehealth.diagnostic.IDiagnostics;
import com.valsaro.diagnostics.devicehealth.report.exception.ReportException;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;

import java.io.OutputStream;

public interface IDiagnosticsReporter extends IDisposable {
	void writeDiagnosticsReport(IDiagnostics diagnostics, final OutputStream outStream) throws ReportException;
}
