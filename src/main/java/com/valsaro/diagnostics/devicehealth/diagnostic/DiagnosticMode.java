/*
 * Names the diagnostic run modes and maps strings to them, with UNKNOWN as the fallback.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;

public enum DiagnosticMode {
    UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    SELECTIVE;

    @NonNull
    public static DiagnosticMode getValue(@NonNull String val) {
        for (DiagnosticMode mode : DiagnosticMode.values()) {
            // The match is exact and case-sensitive: "BACKGROUND" matches, while "background"
            // returns UNKNOWN.
            if (mode.name().equals(val)) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
