package com.evdedex.api.response.types;

/**
 * What the consumer did with the satisfaction survey.
 */
public enum CsatStatus {
    FILLED,
    SKIPPED
}
