package com.valsaro.diagnostics.issueassist.oem;

/**
 * PDP context types.
 *
 */
public enum ContextType {
    /**
     * UNSUPPORTED comes first, as in the other report enums here.
     */
    UNSUPPORTED,
    PRIMARY,
    SECONDARY;
}
