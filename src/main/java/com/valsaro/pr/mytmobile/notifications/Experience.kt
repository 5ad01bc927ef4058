/*
 * A serializable wrapper whose cjm property maps to the "customerJourneyManagement" key; a missing
 * key yields null.
 */
package com.valsaro.pr.mytmobile.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Experience(
    @SerialName("customerJourneyManagement")
    val cjm: CustomerJourneyManagement? = null,
)
