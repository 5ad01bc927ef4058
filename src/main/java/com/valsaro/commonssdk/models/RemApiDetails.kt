/*
 * Records one API call's request, response, provider, start and end times, and flow name.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * Only flowComponent may be omitted; it defaults to null.
 */
@Keep
data class RemApiDetails(
    val generalRequest : GeneralRequest,
    val apiResponse: ApiResponse,
    val apiProvider: String,
    val apiStartTime : Long,
    val apiEndTime : Long,
    val flowName: String,
    val flowComponent : String? = null
)
