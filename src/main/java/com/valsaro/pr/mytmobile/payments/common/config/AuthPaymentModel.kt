/*
 * Holds optional payment network settings, each null unless given.
 */
package com.valsaro.pr.mytmobile.payments.common.config

data class AuthPaymentModel(
    val baseUrl: String? = null,
    val connect_timeout_ms: Int? = null,
    val max_network_attempts: Int? = null,
    val read_timeout_ms: Int? = null,
)
