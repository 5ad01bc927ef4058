/*
 * Holds a header, description and primary-button text as one parcelable, serializable value;
 * unlike SimInfo, none of the three may be null.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class TryAgainErrorContent(
    val header: String,
    val description: String,
    val primaryButton: String
) : Parcelable
