/*
 * Holds a requester client id, an OAuth parameter map and an optional channelFlow, which is null
 * by default.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class ASDKRequestConfig(
    val requesterClientId: String,
    val oauthParams:  Map<String,String>,
    val channelFlow: String? = null
)
