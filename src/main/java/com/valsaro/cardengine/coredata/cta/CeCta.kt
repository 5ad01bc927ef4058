/*
 * Carries a CTA id, optional payload and mutable url from JSON; parcelable.
 */
package com.valsaro.cardengine.coredata.cta

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the defaults: empty strings or null.
 */
@Serializable
@Keep
@Parcelize
data class CeCta(
    @SerialName("cta_id")
    val ctaId: String = "",
    @SerialName("cta_payload")
    val ctaPayload : CeCtaPayload? = null,
    var url : String = ""

): Parcelable
