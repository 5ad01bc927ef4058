package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * IDPConfigUrlsDto
 *
 * Data transfer object for IDP config urls
 * @property idpInAppDeniedUrl is idp_in_app_denied_url.
 * @property idpRestrictedUrl is idp_restricted_url.
 * @property idpFuturePurchaseUrl is idp_future_purchase_url.
 */
@Serializable
data class IDPConfigUrlsDto(
    @SerialName("idp_in_app_denied_url") val idpInAppDeniedUrl: String? = null,
    @SerialName("idp_restricted_url") val idpRestrictedUrl: String? = null,
    @SerialName("idp_future_purchase_url") val idpFuturePurchaseUrl: String? = null,
)
