/*
 * Launch contexts for a run; DiagnosticService always picks LAUNCH_CUSTOMER_CARE_CALL.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

public enum DiagnosticTestLaunchMode {
  LAUNCH_SYSTEM_STARTUP,
  LAUNCH_CUSTOMER_CARE_CALL,
  LAUNCH_BACKGROUND
}
