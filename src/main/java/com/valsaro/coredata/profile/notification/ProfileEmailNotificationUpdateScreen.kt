/*
 * Carries a header, an update-email label and a link as plain strings, both Parcelable for Android
 * bundles and kotlinx-serializable.
 */
package com.valsaro.coredata.profile.notification

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class ProfileEmailNotificationUpdateScreen(
    val header: String,
    val updateEmailLabel: String,
    val updateEmailLink: String
) : Parcelable
