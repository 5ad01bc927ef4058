/*
 * Holds client settings, including apiServices and auth, which CeApiManager reads to choose base
 * URLs. Most fields have defaults.
 */
package com.valsaro.cardengine.datarepository.config.domain

import java.util.UUID

data class CeClientConfiguration(
    val environment: CeEnvironment = CeEnvironment.PROD,
    var apiServices: CeApiServices? = null,
    var clientId: String? = "com.valsaro.cardengine.datarepository",
    var clientName: String? = "com.valsaro.cardengine.datarepository",
    val clientVersion: String? = "null",
    var accessToken: String? = null,
    var tmoid: String? = null,
    var uuid: String? = null,
    var doNotSell: Boolean = false,
    var interactionId: String? = null,
    val adobeConfiguration: String? = null,
    val transId: String = UUID.randomUUID().toString(),
    val loggingEnabled: Boolean = true,
    val eventCollectorJson: String? = null,
    val autoDeepLinkHandling: Boolean = true,
    var auth: Boolean = false,
    val switchCheckedValues: Map<String, Boolean>? = null
)
