/*
 * Holds four required strings (header, description, reply label and primary button text),
 * serializable by kotlinx and parcelable for passing between Android components.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class HangTightConfirmationContent(
    val header: String,
    val description: String,
    val replyLabel: String,
    val primaryButton: String,
) : Parcelable {
}
