/*
 * Serializable tag set for log events; fields are nullable, description defaults to "LoggerSDK"
 * and the other properties to empty strings.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

@Serializable
data class LogTags(
    val description: String? = "LoggerSDK",
    val additionalProp1: String? = "",
    val additionalProp2: String? = "",
    val additionalProp3: String? = ""
)
