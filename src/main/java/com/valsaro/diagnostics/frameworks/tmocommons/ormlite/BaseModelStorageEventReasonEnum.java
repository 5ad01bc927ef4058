/*
 * Reasons recorded on deletion reports; LimitReached marks automatic size trimming.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.ormlite;

public enum BaseModelStorageEventReasonEnum {
    Default,
    PeriodicCleanup,
    LimitReached,
    PeriodicCleanupStale
}
