/*
 * Holds one optional label and value pair that can be serialized and passed as a Parcelable.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AdditionalSpecification(
    val label: String? = null,
    val value: String? = null
): Parcelable
