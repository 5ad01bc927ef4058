/*
 * Describes one blocking group, passable between Android components as a Parcelable and decodable
 * by kotlinx.serialization.
 */
package com.valsaro.coredata.profile.blocking

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The services field defaults to null, so serialized input may omit it, and callers must handle
 * null.
 */
@Parcelize
@Serializable
@Keep
data class ProfileBlockingGroup(
    val context: String,
    val description: String,
    val title: String,
    val services: List<ProfileBlockingGroupService>? = null
) : Parcelable
