/*
 * Groups cart, profile, line-id and address values into one kotlinx-serializable value whose
 * fields mostly default to empty.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import kotlinx.serialization.Serializable

/**
 * When decoding, any absent field falls back to its default except selectedGeoCoder, which has no
 * default, so input lacking it fails to decode.
 */
@Serializable
data class UpdateShippingRequiredDetails(
    val firstName: String = "",
    val lastName: String = "",
    val extCartId: String = "",
    val profileId: String = "",
    val lineIds: List<String> = emptyList(),
    val address: ProfileAddress? = null,
    val header: String = "",
    val cartId: String = "",
    val notes: String = "",
    val selectedGeoCoder: ShippingAddress
)
