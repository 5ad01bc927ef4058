package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A line of the user's profile beyond the associated ones; read from the profile JSON the same
 * way as [AssociatedLinesItem].
 */
@Keep @Parcelize data class ExtendedLinesItem(
    val billCyclePeriod: String? = null,
    val linkTypes: List<String> = emptyList(),
) : Parcelable
