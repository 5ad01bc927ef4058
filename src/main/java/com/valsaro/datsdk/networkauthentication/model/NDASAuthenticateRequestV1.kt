/*
 * Request body pairing device and app details with OAuth parameters as string pairs.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

@Keep
internal data class NDASAuthenticateRequestV1(
    val device: Device,
    val app: App,
    val oauth_params: Map<String, String>
)
