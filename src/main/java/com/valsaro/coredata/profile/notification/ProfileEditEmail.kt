/*
 * Serializable email state: nullable value, with enabled and visible flags defaulting to true.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileEditEmail(
    val enabled: Boolean? = true,
    val value: String?,
    val visible: Boolean? = true,
)
