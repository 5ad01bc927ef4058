/*
 * Carries device and line details for a SIM swap, mapped from JSON by Gson and made Parcelable
 * through @Parcelize so it can be passed between Android components.
 */
package com.valsaro.cardengine.model.cta

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable or has a default, so a payload can be built or parsed with any subset of
 * fields present.
 */
@Keep
@Parcelize
data class SimSwapPayload(
    @SerializedName("deviceImage") val deviceImageUrl: String? = null,
    val deviceModel: String? = null,
    val imei: String? = null,
    val isStandAlone: Boolean = false,
    val lineType: String? = null,
    val nickName: String? = null,
    @SerializedName("subjectMsisdn") val msisdn: String? = null,
    @SerializedName("selectedRatePlan") val selectedPlan: String? = null
) : CardEngineModel(), Parcelable
