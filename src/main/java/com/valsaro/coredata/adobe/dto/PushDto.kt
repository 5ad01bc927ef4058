/*
 * Holds a nullable status code string and response body for kotlinx.serialization decoding.
 */
package com.valsaro.coredata.adobe.dto

import androidx.annotation.Keep
import com.valsaro.coredata.adobe.model.PushBodyResponse
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is missing.
 */
@Serializable
@Keep
data class PushDto(
    var statusCode: String? = null,
    var body: PushBodyResponse? = null
)
