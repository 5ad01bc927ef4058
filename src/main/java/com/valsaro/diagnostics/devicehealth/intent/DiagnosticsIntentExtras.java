package com.valsaro.diagnostics.devicehealth.intent;

/**
 * Static data class to contain extra keys used in intents.
 */

public final class DiagnosticsIntentExtras {

    private DiagnosticsIntentExtras() {
        // Instantiation is not allowed.
    }

    /**
     * Changing any key value breaks every reader that still uses the old string.
     */
    public static final String PACKAGE_NAME = "packageName";
    public static final String UPLOAD_NOW = "uploadNow";
    public static final String DIAGNOSTIC_MODE =  "diagnosticMode";
    public static final String DIAGNOSTIC_SELECTIVE_TESTS = "diagnostic_selective_tests";
    public static final String INITIATED_BY_USER = "initiatedByUser";

}
