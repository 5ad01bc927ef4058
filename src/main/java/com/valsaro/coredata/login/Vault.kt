/*
 * Serializable record of optional values and a mutable list of completed tour names.
 */
package com.valsaro.coredata.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults on every property let decoding accept input that is missing any key.
 */
@Serializable
data class Vault(
    var source: String? = null,
    var mig: Boolean? = null,
    @SerialName("mig_date") var migDate: Int? = null,
    @SerialName("onb_state") var onbState: Float? = null,
    @SerialName("completed_tours") var completedTours: MutableList<String> = mutableListOf(),
)
