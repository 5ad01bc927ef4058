/*
 * Holds an address association that kotlinx.serialization can encode and Android can pass between
 * components as a Parcelable.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A null type means the address has no type.
 */
@Serializable
@StabilityInferred(parameters = 1)
@Parcelize
data class ProfileAddressType(
    val associationId: String,
    val relatedResourceId: String,
    val type: AddressType?
) : Parcelable
