/*
 * Holds five optional string fields and a nested JwtAppInfo for serialization, each null by
 * default.
 */
package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any field is missing from the input.
 */
@Serializable
data class JwtNetwork(
        val msisdn: String? = null,
        val imsi: String? = null,
        val imei: String? = null,
        val ggsnip: String? = null,
        val sgsnip: String? = null,
        val appSpecificInfo: JwtAppInfo? = null,
)
