/*
 * One security question as Gson reads it: sq_id and sq_text map to sqId and sqText, while language
 * and state keep their names.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class SecurityQuestion(
    val language: String,
    @SerializedName(value = "sq_id") val sqId: String,
    @SerializedName(value = "sq_text") val sqText: String,
    val state: String
) : Parcelable
