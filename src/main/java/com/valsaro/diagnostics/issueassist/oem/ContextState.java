/*
 * Data context states; OemEventTracker only acts on DISCONNECTED.
 */
package com.valsaro.diagnostics.issueassist.oem;

/**
 * PDP context states.
 *
 */
public enum ContextState {
    UNSUPPORTED,
    REQUEST,
    CONNECTED,
    DISCONNECTED;
}
