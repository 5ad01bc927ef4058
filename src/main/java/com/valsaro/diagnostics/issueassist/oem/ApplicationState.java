/*
 * States an application state report can carry; UNSUPPORTED is the parse default.
 */
package com.valsaro.diagnostics.issueassist.oem;

/**
 * Application states.
 *
 */
public enum ApplicationState {
    UNSUPPORTED,
    START,
    EXITED,
    FOCUS_GAIN,
    FOCUS_LOSS
}
