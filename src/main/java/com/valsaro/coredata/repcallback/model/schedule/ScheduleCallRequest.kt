/*
 * Serializable payload for requesting a scheduled callback; every field is required, and two use
 * snake_case wire names.
 */
package com.valsaro.coredata.repcallback.model.schedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleCallRequest(
    @SerialName("agent_email")
    val agentEmail: String,
    val skill: String,
    val language: String,
    val timing: String,
    @SerialName("callback_msisdn")
    val callbackMsisdn: String
)
