/*
 * Serializable payload describing a profile blocking change; callers must supply code, while
 * action and changeType fall back to defaults when omitted.
 */
package com.valsaro.coredata.profile.blocking

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileBlockingChangeDetails(
    val action: String = "ADD",
    val changeType: String = "changeService",
    val code: String
)
