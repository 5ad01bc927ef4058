package com.valsaro.giffen.data.util.errors

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The lambda property is not serializable and is skipped because it is marked transient; it is
 * attached after decoding.
 */
@Serializable
data class ErrorCTA(
    val title: String?,
    val action: String?,
    @Transient
    var extraAction: (() -> Unit)? = null
)
