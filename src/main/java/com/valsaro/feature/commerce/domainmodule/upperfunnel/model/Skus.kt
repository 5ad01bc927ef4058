/*
 * Holds one optional UPC code, serializable with kotlinx and parcelable so it can pass between
 * Android components.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Skus(
    val upcCode: String? = null,
) : Parcelable
