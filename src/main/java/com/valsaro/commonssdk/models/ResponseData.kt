package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * Model related to response
 */
@Keep
data class ResponseData(
    val authorizationCode:String?,
    val keyInfo:List<KeyInfo>?,
    val sessionNumber:String?,
    val userId:String?
)
