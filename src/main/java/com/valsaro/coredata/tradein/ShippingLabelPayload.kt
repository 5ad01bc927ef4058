/*
 * Carries three values that can be serialized or passed between Android components as a
 * Parcelable.
 */
package com.valsaro.coredata.tradein

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only emailAddress is nullable and reassignable after construction.
 */
@Keep
@Serializable
@Parcelize
data class ShippingLabelPayload(
  val returnAuthorizationNumber: String,
  var emailAddress: String?,
  val customerName: String
) : Parcelable
