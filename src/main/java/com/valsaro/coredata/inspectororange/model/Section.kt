/*
 * Pairs a header with its item strings, serializable and parcelable for Android.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Serializable
@Keep
@Parcelize
data class Section(
    val header: String,
    val items: List<String>
) : Parcelable
