/*
 * Holds four strings that kotlinx.serialization reads from JSON keys matching the property names.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so a missing key makes decoding fail.
 */
@Serializable
data class CheckLockStatusAEM (

    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: String,
    @SerialName("checkLockStatusText")
    val checkLockStatusText: String,
    @SerialName("checkLockStatusLink")
    val checkLockStatusLink: String

)
