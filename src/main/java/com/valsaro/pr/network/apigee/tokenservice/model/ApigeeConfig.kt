/*
 * Serializable token-request settings: clientID, datToken, tokenUrl, and a clientSecret that
 * defaults to null when omitted.
 */
package com.valsaro.pr.network.apigee.tokenservice.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
public data class ApigeeConfig(
    val clientID: String,
    val datToken: String,
    val tokenUrl: String,
    val clientSecret: String? = null,
)
