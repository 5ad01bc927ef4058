/*
 * Holds a header, a description and a section list that may be null; it is serializable and
 * parcelable, and @Keep stops code shrinkers from removing or renaming it.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class FindIMEIDeviceSettings(
    val header: String,
    val description: String,
    val sections: List<Section>?
) : Parcelable
