/*
 * A serializable holder for an optional message execution; when the field is absent from the
 * input, it decodes to null.
 */
package com.valsaro.pr.mytmobile.notifications

import kotlinx.serialization.Serializable

@Serializable
data class CustomerJourneyManagement(
    val messageExecution: MessageExecution? = null,
)
