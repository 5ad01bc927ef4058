/*
 * Error screen button text and help and contact labels, which kotlinx.serialization can decode and
 * which can be passed between Android components as a Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class ErrorScreenContent(
    val primaryButton: String,
    val wantHelpLabel: String,
    val contactUsLabel: String
): Parcelable
