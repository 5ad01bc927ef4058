/*
 * Serializable wrapper whose single optional field reads the "_experience" key.
 */
package com.valsaro.pr.mytmobile.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Mixins(
    @SerialName("_experience")
    val exp: Experience? = null,
)
