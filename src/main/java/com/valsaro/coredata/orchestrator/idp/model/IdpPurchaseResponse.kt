/*
 * Serializable purchase response whose status details default to null when absent from decoded
 * input.
 */
package com.valsaro.coredata.orchestrator.idp.model

import kotlinx.serialization.Serializable

@Serializable
data class IdpPurchaseResponse(
    val statusDetails: StatusDetails? = null
)
