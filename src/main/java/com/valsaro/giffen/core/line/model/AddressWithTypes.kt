/*
 * Pairs one address with the list of usage types that apply to it, as a serializable value.
 */
package com.valsaro.giffen.core.line.model

import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.address.dto.AddressUsageType
import kotlinx.serialization.Serializable

/**
 * Both AddressDetail and AddressUsageType must be serializable for this class's generated
 * serializer to compile.
 */
@Serializable
public data class AddressWithTypes(
    val address: AddressDetail,
    val addressTypes: List<AddressUsageType>,
)
