/*
 * Wraps one subjectMsisdn string in a data class that kotlinx.serialization can encode and decode.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class SimSwapStatusRequest(
    val subjectMsisdn: String,
)
