/*
 * Holds the five display strings for activation success: separate header and description for eSIM
 * and physical SIM, plus one primary button label.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class ActivationSuccessContent(
    val eSIMHeader: String,
    val physicalSIMHeader: String,
    val eSIMDescription: String,
    val physicalSIMDescription: String,
    val primaryButton: String
) : Parcelable
