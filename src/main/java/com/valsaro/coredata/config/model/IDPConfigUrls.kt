package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Configuration data class for IDP URLs
 */
@Serializable
data class IDPConfigUrls(
    val idpInAppDeniedUrl: String,
    val idpRestrictedUrl: String,
    val idpFuturePurchaseUrl: String
)
