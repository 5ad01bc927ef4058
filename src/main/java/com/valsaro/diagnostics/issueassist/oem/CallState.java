/*
 * Call states; UNSUPPORTED is the parse default and makes a CallStateChangedReport invalid.
 */
package com.valsaro.diagnostics.issueassist.oem;

/**
 * Call states.
 *
 */
public enum CallState {
    UNSUPPORTED,
    IDLE,
    ATTEMPTING,
    INCOMING,
    ESTABLISHED,
    CONNECTED,
    DISCONNECTING,
    FAILED,
    HELD,
    ENDED;
}
