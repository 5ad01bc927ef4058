/*
 * Carries a header and a primary-button string, encodable with kotlinx.serialization and passable
 * through Android Parcel-based APIs.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class PSimAllSetContent(
    val header: String,
    val primaryButton: String
) : Parcelable
