/*
 * Carries one acr value, read from JSON key acr_value, and parcelable for passing between Android
 * components.
 */
package com.valsaro.cardengine.coredata.cta

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Authentication(
    @SerialName("acr_value")
    val acrValue: String
) : Parcelable
