package com.valsaro.diagnostics.issueassist.oem;

/**
 * PDP context initiators.
 *
 */
public enum ContextInitiator {
    /**
     * UNSUPPORTED comes first, as in the other report enums that use it as the parse fallback.
     */
    UNSUPPORTED,
    USER,
    NETWORK
}
