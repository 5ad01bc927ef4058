/*
 * Serializable profile-blocking warning whose four text fields are all nullable, so any of them
 * may be absent.
 */
package com.valsaro.coredata.profile.blocking

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProfileBlockingWarning(
    val reasonCode: String?,
    val message: String?,
    val cta: String?,
    val ctaMessage: String?
)
