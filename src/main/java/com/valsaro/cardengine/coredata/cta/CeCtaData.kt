/*
 * Holds a list of CeCta entries with two identifiers, decoded from JSON by kotlinx.serialization
 * and passed between Android components as a Parcelable.
 */
package com.valsaro.cardengine.coredata.cta

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON that lacks evaluation_uuid, request_uuid or ctas still
 * decodes, leaving the missing fields null.
 */
@Serializable
@Parcelize
@Keep
class CeCtaData(
    @SerialName("evaluation_uuid")
    val evaluationId: String? = null,
    @SerialName("request_uuid")
    val requestId: String? = null,
    @SerialName("ctas")
    val ctas : List<CeCta>? = null
) : Parcelable
