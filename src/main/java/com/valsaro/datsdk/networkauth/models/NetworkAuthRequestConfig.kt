/*
 * Sets up an auth request from a client id and an OAuth map; useCurrentDat defaults to true and
 * fcmId to null.
 */
package com.valsaro.datsdk.networkauth.models

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class NetworkAuthRequestConfig(
    val clientId: String,
    val oauthParams: HashMap<String, String>,
    val useCurrentDat: Boolean = true,
    val fcmId: String? = null
)
