/*
 * Serializable ApiError subtype that holds a status string and a message.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

@Serializable
data class CommonApiError(
    val status: String,
    val message: String
) : ApiError()
