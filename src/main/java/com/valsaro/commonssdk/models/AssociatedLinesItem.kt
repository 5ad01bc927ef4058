/*
 * Parcelable holder of an optional bill cycle period and link types that default to an empty list.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep @Parcelize data class AssociatedLinesItem(
    val billCyclePeriod: String? = null,
    val linkTypes: List<String> = emptyList(),
) : Parcelable
