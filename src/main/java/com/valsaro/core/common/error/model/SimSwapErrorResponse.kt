package com.valsaro.core.common.error.model

import kotlinx.serialization.Serializable

/**
 * Error body of the SIM swap services; the texts in error are shown to the user as they come.
 */
@Serializable
data class SimSwapErrorResponse(val error: SimSwapError) : ApiError()

/**
 * Contact support is offered only when allowContactSupport is true; supportMessage is the link
 * text and supportCta where it leads.
 */
@Serializable
data class SimSwapError(
    val code: String? = null,
    val message: String? = null,
    val desc: String? = null,
    val allowContactSupport: Boolean? = null,
    val supportMessage: String? = null,
    val supportCta: String? = null
)
