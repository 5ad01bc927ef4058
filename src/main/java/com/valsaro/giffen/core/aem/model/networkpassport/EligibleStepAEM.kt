/*
 * Serializable container whose steps property holds a list of EligibleStepAEMContent entries.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class EligibleStepAEM(
    val steps: List<EligibleStepAEMContent>
)
