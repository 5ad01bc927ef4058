/*
 * Final outcome of a call: ended, dropped, or never established.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.calllog;

public enum CallStatus {
    ENDED,
    FAILED_BY_DROP,
    FAILED_TO_ESTABLISH
}
