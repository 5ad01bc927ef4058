/*
 * Holds one verification status code, both Parcelable for Android components and encodable with
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class VerificationStatus(
    val statuscode: VerificationStatusCode
) : Parcelable
