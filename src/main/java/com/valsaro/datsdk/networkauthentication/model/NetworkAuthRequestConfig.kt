/*
 * Public caller settings for an authentication request; useCurrentDat defaults to false and fcmId
 * to null.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

@Keep
data class NetworkAuthRequestConfig(
    val clientId: String,
    val oauthParams: HashMap<String, String>,
    val useCurrentDat: Boolean = false,
    val fcmId: String? = null
)
