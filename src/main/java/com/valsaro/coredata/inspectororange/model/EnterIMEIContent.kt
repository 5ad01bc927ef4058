/*
 * Nine display strings held in one immutable value, which kotlinx.serialization can decode and
 * Android can pass between components as a Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class EnterIMEIContent(
    val header: String,
    val description: String,
    val findIMEISettingsLabel: String,
    val findDeviceSettingsLabel: String,
    val hintText: String,
    val helperText: String,
    val primaryButton: String,
    val dialText: String,
    val errorText: String,
) : Parcelable
