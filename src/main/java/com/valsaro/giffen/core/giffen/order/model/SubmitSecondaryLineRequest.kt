package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

/**
 * Body of the submit-secondary-lines call: the primary order, the invitation and the reserved eSIM.
 */
@Serializable
data class SubmitSecondaryLineRequest(
    val orderNumber: String,
    val invitationCode: String,
    val iccid: String,
    val lastName: String,
    val zipCode: String
)
