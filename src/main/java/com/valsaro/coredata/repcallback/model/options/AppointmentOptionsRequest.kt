package com.valsaro.coredata.repcallback.model.options

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Callers must supply noOfSlots and language; skill and agentEmail fall back to empty strings.
 */
@Serializable
@Keep // Retain this model class from mangling while proguard minify
data class AppointmentOptionsRequest (
    val noOfSlots: String,
    var skill: String = "",
    var language: String,
    var agentEmail: String = ""
)
