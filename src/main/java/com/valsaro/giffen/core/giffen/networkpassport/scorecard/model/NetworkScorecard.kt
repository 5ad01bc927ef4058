/*
 * Serializable scorecard for one zip code and service provider, with two derived flags that report
 * whether its nested actual or benchmark figures are missing.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScorecard(
    val zipCode: String?,
    val serviceProviderName: String?,
    val trialInfo: TrialInfo,
    val trialStatus: TrialStatus,
    val networkScorecard: Scorecard

) {
    /**
     * True when either actual performance or actual availability has a null tmo; unlike the
     * benchmark flag below, speed is not checked.
     */
    val noDataForActual: Boolean
        get() = networkScorecard.actual.performance.tmo == null || networkScorecard.actual.availability.tmo == null

    /**
     * True if any of the six benchmark tmo or primary values is null.
     */
    val noDataForZipCode: Boolean
        get() = networkScorecard.benchmark.performance.tmo == null || networkScorecard.benchmark.availability.tmo == null || networkScorecard.benchmark.speed.tmo == null ||
                networkScorecard.benchmark.performance.primary == null || networkScorecard.benchmark.availability.primary == null || networkScorecard.benchmark.speed.primary == null

}
