package com.valsaro.giffen.data.util.errors

import kotlinx.serialization.Serializable

/**
 * The lambda property is not serializable and is skipped only because it has a default; it is
 * attached after decoding.
 */
@Serializable
data class ErrorCTA(
    val title: String?,
    val action: String?,
    var extraAction: (() -> Unit)? = null
)
