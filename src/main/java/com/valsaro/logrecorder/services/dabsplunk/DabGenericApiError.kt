package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

/**
 * The error body of the log collection API; errors built on the device carry startTime "0".
 */
@Serializable
data class DabGenericApiError(
    val startTime: String,
    val message: String,
    val status: String? = null,
    val code: String? = null,
) : ApiError()
