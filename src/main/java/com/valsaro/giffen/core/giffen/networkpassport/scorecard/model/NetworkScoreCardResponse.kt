/*
 * Holds a serializable scorecard response and derives two flags that report whether values needed
 * for display are missing.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScoreCardResponse(
    val zipCode: String?,
    val trialInfo: TrialInfo,
    val networkScorecard: Scorecard
) {
    /**
     * True when the actual performance or availability tmo value is null; speed is not checked for
     * actual data.
     */
    val noDataForActual: Boolean
        get() = networkScorecard.actual.performance.tmo == null
                || networkScorecard.actual.availability.tmo == null

    /**
     * True if any of six benchmark values is null, meaning tmo or primary for performance,
     * availability or speed.
     */
    val noDataForZipCode: Boolean
        get() = networkScorecard.benchmark.performance.tmo == null
                || networkScorecard.benchmark.availability.tmo == null
                || networkScorecard.benchmark.speed.tmo == null
                || networkScorecard.benchmark.performance.primary == null
                || networkScorecard.benchmark.availability.primary == null
                || networkScorecard.benchmark.speed.primary == null
}
