/*
 * Holds one saved profile address: names, street, region, postal code, address id and optional
 * types, serializable by kotlinx.serialization and parcelable via Parcelize.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * No property has a default, so default JSON decoding requires every field; only addressTypes and
 * fullName accept null.
 */
@Serializable
@Parcelize
data class ProfileAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val country: String,
    val state: String,
    val city: String,
    val zipCode: String,
    val addressTypes: List<ProfileAddressType>?,
    val addressId :String,
    val fullName:String?,
) : Parcelable
