package com.valsaro.diagnostics.frameworks.datacollection.modules.calllog;

/**
 * The constants travel as ordinals in PhoneCallEndedEvent extras and are stored by name, so keep
 * both order and names.
 */
public enum CallDirection {
    /** the user is the recipient of a call */
    IN,
    /** the user launched the call */
    OUT,
}
