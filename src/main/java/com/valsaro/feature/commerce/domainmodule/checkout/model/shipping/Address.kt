package com.valsaro.feature.commerce.domainmodule.checkout.model.shipping

import kotlinx.serialization.Serializable

/**
 * A store's postal address.
 */
@Serializable
data class Address(
    var streetAddress: String?,
    var addressLocality: String?,
    var addressRegion: String?,
    var postalCode: String?,
)
