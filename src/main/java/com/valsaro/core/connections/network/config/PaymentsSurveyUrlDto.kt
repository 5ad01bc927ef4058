/*
 * Serializable pair of optional strings, en and es; JSON keys that are absent decode to null.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.Serializable

@Serializable
data class PaymentsSurveyUrlDto (
    val en: String? = null,
    val es: String? = null
    )
