/*
 * Text content with a header, a description and a nullable list of Section values, serializable by
 * kotlinx and parcelable for Android.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class FindSIMNumberContent(
    val header: String,
    val description: String,
    val sections: List<Section>?,
) : Parcelable {
}
