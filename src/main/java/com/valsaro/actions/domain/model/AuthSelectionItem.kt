/*
 * Parcelable pair of a value string and its type string.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AuthSelectionItem(
    val value: String,
    val type: String
) : Parcelable
