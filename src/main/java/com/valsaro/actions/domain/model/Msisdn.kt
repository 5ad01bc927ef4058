/*
 * Describes one linked phone line as read by Gson, which maps the snake_case JSON keys onto the
 * camelCase properties through @SerializedName.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * permissionsGranted defaults to 0 when the constructor is called without it.
 */
@Keep
@Parcelize
data class Msisdn(
    @SerializedName(value = "line_linked_timestamp") val lineLinkedTimestamp: String,
    val msisdn: String,
    @SerializedName(value = "permissions_granted") val permissionsGranted: Int = 0,
    @SerializedName(value = "subscriber_type") val subscriberType: String,
    @SerializedName(value = "tmml_cust_type") val tmmlCustType: String
) : Parcelable
