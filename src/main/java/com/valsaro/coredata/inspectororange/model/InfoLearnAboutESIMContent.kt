/*
 * Carries eSIM info text, a header plus nullable sections, as a serializable and parcelable value.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class InfoLearnAboutESIMContent(
    val header: String,
    val sections: List<Section>?,
) : Parcelable
