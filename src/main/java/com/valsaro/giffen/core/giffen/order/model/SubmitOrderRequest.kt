/*
 * Serializable order-submission payload holding the terms-acceptance flag and optional ICC ID
 * info, which defaults to null when absent.
 */
package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

@Serializable
data class SubmitOrderRequest(
    val termsAndConditionsAccepted: Boolean,
    val iccIdInfo: IccIds? = null
)
