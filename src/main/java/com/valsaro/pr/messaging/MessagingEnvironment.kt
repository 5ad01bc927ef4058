package com.valsaro.pr.messaging

/**
 * The Messaging environment.
 *
 */
data class MessagingEnvironment(
    val brandId: String,
    val clientId: String,
    val issuerID: String? = null
)
