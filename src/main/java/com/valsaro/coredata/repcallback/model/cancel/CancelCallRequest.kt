package com.valsaro.coredata.repcallback.model.cancel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model for the cancel call (appointment) API.
 */
@Serializable
data class CancelCallRequest(
    @SerialName("call_id")
    val callId: String
)
