/*
 * A mutable record for kotlinx.serialization; every property has a default, so input missing any
 * key still decodes.
 */
package com.valsaro.cardengine.coredata.onboarding

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Vault(
    @SerialName("completed_tours") var completedTours: MutableList<String> = mutableListOf(),
    var mig: Boolean? = null,
    @SerialName("mig_date") var migDate: Int? = null,
    @SerialName("onb_state") var onbState: Int? = null,
    var source: String? = null
)
