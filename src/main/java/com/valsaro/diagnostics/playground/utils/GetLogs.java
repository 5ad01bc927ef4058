/*
 * Declares one callback method that receives log data as a single String.
 */
package com.valsaro.diagnostics.playground.utils;

public interface GetLogs {
    void getLogData(String logs);
}
