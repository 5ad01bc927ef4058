package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

/**
 * Response of the submit-secondary-lines call: the new line's order id.
 */
@Serializable
data class SubmitSecondaryLineResponse(
    val secondaryLineOrderId: String
)
