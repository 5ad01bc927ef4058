/*
 * Bundles six strings of screen text into one value; since no field has a default, decoding fails
 * if any field is missing.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class EnterSIMContent(
    val header: String,
    val moreWaysLabel: String,
    val hintText: String,
    val errorText: String,
    val helperText: String,
    val primaryButton: String
): Parcelable
