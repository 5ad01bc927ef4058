/*
 * Serializable record of four optional message execution identifiers, each null when absent.
 */
package com.valsaro.pr.mytmobile.notifications

import kotlinx.serialization.Serializable

@Serializable
data class MessageExecution(
    val messageID : String? = null,
    val messageExecutionID: String? = null,
    val messageType: String? = null,
    val campaignID: String? = null
)
