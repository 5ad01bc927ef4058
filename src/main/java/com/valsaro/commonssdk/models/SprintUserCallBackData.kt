package com.valsaro.commonssdk.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import org.json.JSONArray

/**
 * The JSONArray is written as a raw value, which Parcelize passes to Parcel.writeValue rather than
 * a typed writer.
 */
@Keep
@Parcelize
data class SprintUserCallBackData(val statusCode: Int = 0, val sprintUrls: @RawValue JSONArray?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}
