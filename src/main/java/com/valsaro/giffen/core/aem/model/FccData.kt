package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** FCC link data; every field is optional. */
@Serializable
data class FccData(
    @SerialName("data-title") val data_title: String? = null,
    val href: String? = null,
    val title: String? = null
)
