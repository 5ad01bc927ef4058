/*
 * ApiError subtype that decodes two alternative error layouts, either of which may be null.
 */
package com.valsaro.giffen.data.util.errors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DabApiError(
    @SerialName("errors")
    val apigeeErrors: ApigeeErrors?,
    @SerialName("error")
    val dabError: List<DabError>?
) : ApiError()
