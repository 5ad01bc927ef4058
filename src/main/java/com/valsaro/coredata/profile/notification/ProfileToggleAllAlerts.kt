/*
 * Serializable holder of three nullable flags; only value must be supplied.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep shields this class from removal during code shrinking.
 */
@Keep
@Serializable
data class ProfileToggleAllAlerts(
    val enabled: Boolean? = true,
    val value: Boolean?,
    val visible: Boolean? = true
)
