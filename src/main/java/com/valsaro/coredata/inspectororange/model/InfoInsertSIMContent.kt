/*
 * A header and an ordered list of item strings, serializable with kotlinx.serialization and
 * parcelable for passing between Android components.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class InfoInsertSIMContent(
    val header: String,
    val items: List<String>
): Parcelable
