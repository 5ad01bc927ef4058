/*
 * Groups two screen configurations that are decoded together from one serialized object.
 */
package com.valsaro.coredata.tradein

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either snake_case key is missing.
 */
@Keep
@Serializable
data class ShippingLabelContent(
  @SerialName("email_shipping_label_screen")
  val emailShippingLabelScreen: EmailShippingLabelScreen,
  @SerialName("success_screen")
  val successScreen: SuccessScreen
)
