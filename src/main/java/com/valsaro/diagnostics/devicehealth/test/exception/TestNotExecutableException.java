/*
 * Signals that a diagnostic test cannot run on the current device; it is a TestExecutionException
 * whose message names the test.
 */
package com.valsaro.diagnostics.devicehealth.test.exception;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

public class TestNotExecutableException extends TestExecutionException {

  private static final long serialVersionUID = -6527735387607186467L;

  public TestNotExecutableException(@NonNull DiagnosticTest test) {
    // Constraints.throwIfNull is evaluated inline, so its return value is what appears in the
    // message text.
    super("Diagnostic test " + Constraints.throwIfNull(test) + " not executable on device");
  }
}
