/*
 * Carries one warning message text, both Parcelable for Android components and encodable with
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class VerificationWarning(
    val message: String,
) : Parcelable
