/*
 * Upload states kept in each report's sendState column: rows go from NOT_SENT to SENDING to SENT,
 * and start() puts SENDING rows back to NOT_SENT.
 */
package com.valsaro.diagnostics.hourlysnapshot;

public enum SendState {
    NOT_SENT,
    SENDING,
    SENT
}
