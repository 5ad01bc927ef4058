/*
 * Carries port-in details for a line: its msisdn, carrier, carrier name and a
 * transfer-ineligibility flag.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * These two annotations let kotlinx.serialization encode the same value and let it travel in an
 * Android Parcel.
 */
@Serializable
@Parcelize
data class PortInData(
    val msisdn: String,
    val carrier: String,
    val carrierName: String,
    val isTransferIneligible: Boolean
) : Parcelable
