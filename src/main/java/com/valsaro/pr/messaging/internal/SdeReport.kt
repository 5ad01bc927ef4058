/*
 * Immutable holder of two ids; equality and hashing compare both.
 */
package com.valsaro.pr.messaging.internal

data class SdeReport(
    val traceId: String,
    val activationId: String
)
