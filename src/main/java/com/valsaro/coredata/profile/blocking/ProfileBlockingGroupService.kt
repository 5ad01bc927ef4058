/*
 * Holds one service entry of a profile blocking group as an immutable value that
 * kotlinx.serialization can encode and Android can pass as a Parcelable.
 */
package com.valsaro.coredata.profile.blocking

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only enabled, value and conflicts have defaults (true, false and null), so constructor callers
 * may leave out just these three.
 */
@Serializable
@Keep
@Parcelize
data class ProfileBlockingGroupService(
    val code: String,
    val description: String?,
    val displayDescription: Boolean?,
    val enabled: Boolean? = true,
    val name: String,
    val sequenceNumber: Int?,
    val value: Boolean? = false,
    val conflicts: List<ProfileBlockingConflict>? = null
) : Parcelable
