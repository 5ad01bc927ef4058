package com.valsaro.cardengine.coredata.cta.request

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for ShippingLabelPayload  over the wire
 */
@Serializable
@Keep
@Parcelize
data class ShippingLabelPayload(
    @SerialName("return_authorization_number")
    val returnAuthorizationNumber: String="",
    @SerialName("email_address")
    val emailAddress: String?=null,
    @SerialName("customer_name")
    val customerName: String=""
) : Parcelable
