/*
 * Carries one SIM card's details as nullable values that can be parcelled between Android
 * components or encoded with kotlinx.serialization.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Keep
@Serializable
data class SimInfo(
    val simNumber: String?,
    val oldSimNumber: String?,
    val type: String?,
    val reuseStatus: String?,
    val validForUse: Boolean?
) : Parcelable
