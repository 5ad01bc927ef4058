/*
 * Carries a status code and an optional JSON array through Android parcels; a private parceler
 * stores the array as a string and parses it back.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

import org.json.JSONArray

/**
 * The JSONArray is written as its JSON text through a custom parceler rather than
 * Parcel.writeValue.
 */
@Keep
@Parcelize
data class SprintUserCallBackData(val statusCode: Int = 0, val sprintUrls: @WriteWith<JSONArrayParceler> JSONArray?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}

private object JSONArrayParceler : Parceler<JSONArray?> {
    /**
     * A null string read back gives a null array, mirroring the null written for a null array.
     */
    override fun create(parcel: Parcel): JSONArray? = parcel.readString()?.let { JSONArray(it) }

    override fun JSONArray?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }
}
