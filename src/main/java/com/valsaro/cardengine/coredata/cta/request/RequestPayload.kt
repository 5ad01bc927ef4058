package com.valsaro.cardengine.coredata.cta.request

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for RequestPayload over the wire
 */
@Serializable
@Keep
@Parcelize
data class RequestPayload(
    @SerialName("shipping_label_payload")
    val shippingLabelPayload: ShippingLabelPayload?=null
) : Parcelable
