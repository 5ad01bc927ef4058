/*
 * Describes a place by UTC offset, latitude, longitude and Address, with every part nullable.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.shipping

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * For this to compile, Address needs a serializer of its own.
 */
@Serializable
@StabilityInferred(parameters = 0)
data class Location(
    var utcOffset: Int?,
    var latitude: Double?,
    var longitude: Double?,
    var address: Address?,
)
