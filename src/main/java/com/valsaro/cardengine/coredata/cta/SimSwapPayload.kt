package com.valsaro.cardengine.coredata.cta

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device a SIM swap CTA is about; lineType "WEARABLE" marks a watch or other wearable.
 */
@Keep
@Serializable
@Parcelize
data class SimSwapPayload(
    @SerialName("deviceImage") val deviceImageUrl: String? = null,
    val deviceModel: String? = null,
    val imei: String? = null,
    val isStandAlone: Boolean = false,
    val lineType: String? = null,
    val nickName: String? = null,
    @SerialName("subjectMsisdn") val msisdn: String? = null,
    @SerialName("selectedRatePlan") val selectedPlan: String? = null
) : Parcelable
