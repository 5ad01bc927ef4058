/*
 * Pairs one AddressDetail with a list of AddressType values as one serializable object.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddressDetailInfo(
    val address: AddressDetail,
    val addressTypes: List<AddressType>,
)
